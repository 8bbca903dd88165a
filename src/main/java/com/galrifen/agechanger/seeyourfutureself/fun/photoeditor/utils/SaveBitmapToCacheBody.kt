/*
 * Writes a bitmap as a timestamp-named PNG into the cache directory and returns the file, or null
 * when an IOException occurs.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun saveBitmapToCacheBody(context: Context, bitmap: Bitmap): File? {
    val fileName = "ai_art_${System.currentTimeMillis()}.png"
    val file = File(context.cacheDir, fileName)
    var outputStream: FileOutputStream? = null
    return try {
        outputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream) // Compress as PNG, max quality
        outputStream.flush()
        file
    } catch (e: IOException) {
        e.printStackTrace()
        null
    } finally {
        // Runs on both success and failure, and outputStream stays null if the stream was never
        // opened.
        outputStream?.close()
    }
}
