/*
 * Lists the entries of the app's external AI_IMAGES folder and returns their absolute paths
 * wrapped in a Resource. fetchImages moves to the IO dispatcher and calls getImagesList, which
 * scans the folder and maps each File to its path. Any exception becomes Resource.Error with its
 * message.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import android.content.Context
import android.util.Log
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.Resource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryRepository {

    private suspend fun getImagesList(context: Context): ArrayList<String> {
        Log.d("HistoryRepository", "getImagesFolder23 A14 : 0000")
        val imagesList = withContext(Dispatchers.IO) {
            val imagesList = ArrayList<File>()
            // getExternalFilesDir returns null when shared storage is unavailable, and a null,
            // missing or non-directory folder yields an empty list rather than an error.
            val folder = context.getExternalFilesDir("AI_IMAGES")?.absolutePath?.let { File(it) }
            Log.d("HistoryRepository", "getImagesFolder23 A14 : 11111 ${folder?.exists()} ${folder?.isDirectory}")
            if (folder != null && folder.exists() && folder.isDirectory) {
                Log.d("HistoryRepository", "getImagesFolder23 A14 : 11111")
                // listFiles returns null on an I/O error, which leaves the list empty; subfolders
                // are included with files, in no guaranteed order.
                folder.listFiles()?.forEach { file ->
                    imagesList.add(file)
                }
            }

            return@withContext imagesList
        }
        Log.d("HistoryRepository", "getImagesFolder23 A14 : 2222 $imagesList")

        val imagesData = ArrayList<String>()
        imagesList.forEach {
            imagesData.add(it.absolutePath)
        }
        return imagesData
    }


    suspend fun fetchImages(context: Context): Resource<List<String>> {
        return withContext(Dispatchers.IO) { // Keep file access off the main thread
            try {
                val apiResponse = getImagesList(context)
                Log.d("HistoryRepository", "getImagesFolder23 A14 : 4444 $apiResponse")
                Resource.Success(apiResponse) // Return data as Success
            } catch (e: Exception) {
                Resource.Error(e.message ?: "Unknown error") // Return error message
            }
        }
    }
}
