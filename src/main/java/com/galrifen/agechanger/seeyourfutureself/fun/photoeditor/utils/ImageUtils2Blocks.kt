package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Paths of every picture on the device, newest first; an unreadable index gives an empty list.
fun getAllImagesFromDeviceBlock(context: Context): List<String> {
    val paths = ArrayList<String>()
    context.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Images.Media.DATA),
        null,
        null,
        MediaStore.Images.Media.DATE_ADDED + " DESC"
    )?.use { cursor ->
        val column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        while (cursor.moveToNext()) {
            cursor.getString(column)?.let { paths.add(it) }
        }
    }
    return paths
}

// Pictures by the day their file was last written ("12 Mar 2024"), in the given order.
fun groupImagesByDateBlock(imagePaths: List<String>): Map<String, List<String>> {
    val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    return imagePaths.groupBy { format.format(Date(File(it).lastModified())) }
}

// Pictures by the name of the folder holding them, in the given order.
fun groupImagesByFolderBlock(imagePaths: List<String>): Map<String, List<String>> =
    imagePaths.groupBy { File(it).parentFile?.name ?: "" }

// Writes the bitmap as PNG to cacheDir/temp_images/<fileName>; null when the write fails.
fun saveBitmapToTempFileBlock(context: Context, fileName: String, bitmap: Bitmap): File? {
    val folder = File(context.cacheDir, "temp_images")
    folder.mkdirs()
    val file = File(folder, fileName)
    return try {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}
