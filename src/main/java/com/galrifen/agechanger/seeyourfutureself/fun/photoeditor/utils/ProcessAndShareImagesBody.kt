/*
 * Watermarks each source in order and writes each result as a PNG in the cache directory. On the
 * main thread it then reports completion and passes the collected paths to
 * ImageUtils2.shareImages.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun processAndShareImagesBody(context: Context, sources: List<String>, onComplete: (Boolean) -> Unit) {
    val sharedFilePaths = sources.map { source ->
        val bitmap = addWatermarkToImage(context, source)
        val fileName = "ai_art_${System.currentTimeMillis()}.png"
        val file = File(context.cacheDir, fileName)
        val stream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.flush()
        stream.close()
        file.absolutePath
    }
    withContext(Dispatchers.Main) {
        // Only true is ever passed, and an exception in the loop propagates before this callback
        // runs.
        onComplete(true)
        ImageUtils2.shareImages(context, sharedFilePaths)
    }
}
