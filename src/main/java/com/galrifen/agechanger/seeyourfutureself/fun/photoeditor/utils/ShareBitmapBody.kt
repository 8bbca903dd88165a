/*
 * Watermarks a source, saves it to the cache through saveBitmapToCacheBody, and shares that single
 * path on the main thread.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareBitmapBody(context: Context, drawableRes: String) {
    val bitmap = addWatermarkToImage(context, drawableRes)
    val file = saveBitmapToCacheBody(context, bitmap)
    Log.d("shareBitmap", "shareBitmap654363sfd A14 : ${file?.absolutePath}")
    withContext(Dispatchers.Main) {
        // If saving failed, the file is null and nothing is shared.
        file?.absolutePath?.let {
            ImageUtils2.shareImages(context, listOf(it))
        }
    }
}
