/*
 * Draws an image file onto a new ARGB_8888 bitmap of equal size, then paints a watermark scaled to
 * 65 px wide near the bottom-right corner. The function suspends only for drawableToBitmap.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable

suspend fun addWatermarkToImage(imagePath: String, watermark: Drawable?): Bitmap {
    val imageBitmap = BitmapFactory.decodeFile(imagePath)
    val imageHeight = imageBitmap.height
    val watermarkWidth = 65
    // Height that keeps the watermark's aspect ratio at the fixed width
    val watermarkHeight = watermark?.let { it.intrinsicHeight * watermarkWidth / it.intrinsicWidth }
    val resultBitmap = Bitmap.createBitmap(imageBitmap.width, imageHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(resultBitmap)
    canvas.drawBitmap(imageBitmap, 0f, 0f, null)
    val padding = 140

    // Example: a 1080x1920 image and a 200x100 drawable give a height of 100*65/200 = 32, so x =
    // 1080-65-120 = 895 and y = 1920-32-140 = 1748.
    val watermarkX = imageBitmap.width - watermarkWidth - 120
    // A null watermark leaves watermarkHeight null, so this !! throws NullPointerException.
    val watermarkY = imageHeight - watermarkHeight!! - padding

    val originalWatermarkBitmap = drawableToBitmap(watermark!!)
    val watermarkBitmap =
        originalWatermarkBitmap.let { Bitmap.createScaledBitmap(it, watermarkWidth, watermarkHeight, true) }
    canvas.drawBitmap(
        watermarkBitmap,
        watermarkX.toFloat(),
        watermarkY.toFloat(),
        null
    )
    return resultBitmap
}
