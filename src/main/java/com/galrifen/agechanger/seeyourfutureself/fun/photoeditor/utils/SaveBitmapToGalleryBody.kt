/*
 * Watermarks a source and saves it to the gallery under a timestamped name. It returns true on
 * success and false after logging any exception.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.content.Context
import android.os.Build
import android.util.Log

suspend fun saveBitmapToGalleryBody(context: Context, source: String): Boolean {
    val fileName = "face_aginig_" + System.currentTimeMillis() + ".png"
    try {
        val bitmap = addWatermarkToImage(context, source)
        // API 29 (Q) and above go through MediaStore, and older releases use saveBitmapToPictures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveBitmapToMediaStore(context, bitmap, fileName)
        } else {
            saveBitmapToPictures(context, bitmap, fileName)
        }
        return true
    } catch (e: Exception) {
        Log.e("SaveBitmap", "Error saving bitmap to gallery: ${e.message}", e)
        return false
    }
}
