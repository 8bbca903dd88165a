/*
 * Downloads a URL's body into the path from createAiImageFilePath and returns (true, path), or
 * (false, null) on any exception. There is no withContext, so the network and file work run on the
 * caller's dispatcher.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

suspend fun saveImageFromUrlBody(context: Context, imageUrl: String): Pair<Boolean, String?> {
    var connection: HttpURLConnection? = null
    var inputStream: InputStream? = null
    var outputStream: FileOutputStream? = null
    try {
        val url = URL(imageUrl)
        connection = url.openConnection() as HttpURLConnection
        connection.doInput = true
        connection.connect()

        // For HTTP error statuses, reading inputStream throws, so the catch returns (false, null).
        inputStream = connection.inputStream
        val filePath = createAiImageFilePath(context)
        val file = File(filePath)

        // Creates missing parent directories so that FileOutputStream can open the new path.
        file.parentFile?.mkdirs()

        outputStream = FileOutputStream(file)
        val buffer = ByteArray(1024)
        var bytesRead: Int

        // read may fill fewer than 1024 bytes, so only bytesRead bytes are written, and -1 marks
        // the end of the body.
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            outputStream.write(buffer, 0, bytesRead)
        }

        outputStream.close()
        inputStream.close()

        Log.d("SaveImage", "Image saved successfully: ${file.absolutePath}")
        return Pair(true, file.absolutePath)

    } catch (e: Exception) {
        e.printStackTrace()
        Log.e("SaveImage", "Failed to save image: ${e.message}")
        return Pair(false, null)
    } finally {
        // These closes repeat the ones on the success path. runCatching keeps a close error in
        // finally from replacing the returned result.
        runCatching { outputStream?.close() }
        runCatching { inputStream?.close() }
        connection?.disconnect()
    }
}
