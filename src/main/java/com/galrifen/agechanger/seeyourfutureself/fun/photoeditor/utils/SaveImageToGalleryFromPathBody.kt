/*
 * Loads an image file and saves it to the gallery under the same file name. It returns false if
 * decoding fails or saving throws.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import java.io.File

suspend fun saveImageToGalleryFromPathBody(imagePath: String, context: Context): Boolean {
    val outputFile = File(imagePath)
    val fileName = outputFile.name

    try {
        val bitmap = BitmapFactory.decodeFile(imagePath)
        // decodeFile returns null for a missing or undecodable file instead of throwing.
        if (bitmap == null) {
            Log.e("SaveImage", "Failed to decode bitmap from image path.")
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveBitmapToMediaStore(context, bitmap, fileName)
        } else {
            saveBitmapToPictures(context, bitmap, fileName)
        }
        return true

    } catch (e: Exception) {
        Log.e("SaveImage", "Error saving image to gallery: ${e.message}", e)
    }
    // Reached only after a caught exception.
    return false
}
