package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel

import android.content.ContextWrapper
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads image file paths from MediaStore on the IO dispatcher and publishes them with a loading
 * flag.
 */
class ImagesGridViewModel : ViewModel()
{
    val images = MutableLiveData<List<String>>()
    val folders = MutableLiveData<List<String>>()
    val selectedFolder = MutableLiveData<String?>()
    val currentFolder = MutableLiveData<String?>()
    val loading = MutableLiveData<Boolean>()

    init {
        // Starts as not loading, so observers get a defined value before any load runs.
        loading.value = false
    }

    fun loadAllImages(context: ContextWrapper) {
        viewModelScope.launch {
            loading.value = true
            // Only the query runs on IO. The LiveData writes before and after it run on
            // viewModelScope's main dispatcher, where setting value is allowed.
            val result = withContext(Dispatchers.IO) {
                val paths = ArrayList<String>()
                // A null cursor leaves the list empty instead of failing, and use closes the
                // cursor even if reading throws.
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media.DATA),
                    null,
                    null,
                    null
                )?.use { cursor ->
                    val column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    while (cursor.moveToNext()) {
                        paths.add(cursor.getString(column))
                    }
                }
                paths
            }
            images.value = result
            loading.value = false
        }
    }
    /**
     * A null context gives an empty list. Folders are matched by exact bucket display name, passed
     * as a bound argument rather than pasted into the selection.
     */
    fun loadImagesFromFolder(mContext: ContextWrapper?, folderName: String) {
        viewModelScope.launch {
            loading.value = true
            val result = withContext(Dispatchers.IO) {
                val paths = ArrayList<String>()
                mContext?.contentResolver?.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media.DATA),
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?",
                    arrayOf(folderName),
                    null
                )?.use { cursor ->
                    val column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    while (cursor.moveToNext()) {
                        paths.add(cursor.getString(column))
                    }
                }
                paths
            }
            images.value = result
            loading.value = false
        }
    }
}
