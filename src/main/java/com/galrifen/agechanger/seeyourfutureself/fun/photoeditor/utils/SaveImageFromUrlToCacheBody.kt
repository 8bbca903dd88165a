/*
 * Downloads a URL's body into the path from createCacheImagePath and returns (true, path). Both
 * streams are closed with use, and the connection is disconnected in an inner finally. Any
 * exception becomes (false, null) in the outer catch.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

suspend fun saveImageFromUrlToCacheBody(context: Context, imageUrl: String): Pair<Boolean, String?> {
    try {
        val url = URL(imageUrl)
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.doInput = true
            connection.connect()

            val inputStream = connection.inputStream
            val filePath = createCacheImagePath(context)
            val file = File(filePath)

            // Creates missing parent directories so that FileOutputStream does not fail on a fresh
            // cache path.
            file.parentFile?.mkdirs()

            // inputStream.use closes the input even if opening the output file throws.
            inputStream.use {
                val outputStream = FileOutputStream(file)
                outputStream.use {
                    val buffer = ByteArray(1024)
                    var bytesRead: Int

                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
            }

            Log.d("SaveImage", "Image saved successfully: ${file.absolutePath}")
            // The inner finally still disconnects before this value is returned.
            return Pair(true, file.absolutePath)
        } finally {
            connection.disconnect()
        }

    } catch (e: Exception) {
        e.printStackTrace()
        Log.e("SaveImage", "Failed to save image: ${e.message}")
        return Pair(false, null)
    }
}
