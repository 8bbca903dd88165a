/*
 * Converts a drawable to a bitmap on the IO dispatcher. A BitmapDrawable returns its own bitmap,
 * and any other drawable is rendered at its intrinsic size.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun drawableToBitmap(drawable: Drawable): Bitmap {
    return withContext(Dispatchers.IO) {
        if (drawable is BitmapDrawable) {
            return@withContext drawable.bitmap
        }
        // Intrinsic width and height must be positive, because createBitmap rejects zero or
        // negative sizes.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // A drawable's default bounds are empty, so without this call nothing would be drawn.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        bitmap
    }
}
