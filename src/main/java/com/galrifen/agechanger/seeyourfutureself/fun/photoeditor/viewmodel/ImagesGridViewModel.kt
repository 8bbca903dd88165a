package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.GalleryImageData
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.SectionedImages
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils2
import java.io.File
import kotlinx.coroutines.launch

class ImagesGridViewModel : ViewModel() {
    // LiveData for image list
    val images: MutableLiveData<List<String>> = MutableLiveData()

    // LiveData for folder names, the folder shown and its images grouped by date
    val folders = MutableLiveData<List<String>>()
    val currentFolder = MutableLiveData<String?>()
    val selectedFolder = MutableLiveData<List<SectionedImages>>()

    // LiveData for loading state
    val loading = MutableLiveData<Boolean>()

    /**
     * Loads all images from the device and updates LiveData.
     *
     * @param context Context used to read the device images.
     */
    fun loadAllImages(context: Context) {
        viewModelScope.launch {
            try {
                val imagePaths = ImageUtils2.getAllImagesFromDevice(context)
                allImages = imagePaths
                println("ImagesGridViewModel.loadAllImages asjkdfhasjhfakj >>>>001 $imagePaths")
                images.postValue(imagePaths)

                // Group images into folders
                val folderImages = ImageUtils2.groupImagesByFolder(imagePaths)
                folders.postValue(folderImages.keys.toList())
                // true is posted after a successful load and false only after an exception.
                loading.postValue(true)

                // Setting .value directly needs the main thread. viewModelScope runs on the main
                // dispatcher, so this holds.
                images.value=imagePaths
                // Date grouping switches to Dispatchers.Default internally, and its result is
                // assigned back on the main thread.
                viewModelScope.launch {
                    setImages(imagePaths)
                }

            } catch (e: Exception) {
                Log.e("LoadImages", "Error loading images: ${e.localizedMessage}", e)
                loading.postValue(false)
            }
        }
    }


    fun loadImagesFromFolder(context: Context, folderName: String) {
        viewModelScope.launch {
            try {
                // Every call rescans all device images before picking out one folder.
                val all = ImageUtils2.getAllImagesFromDevice(context)
                val folderMap = ImageUtils2.groupImagesByFolder(all)
                // An unknown folder name yields an empty list rather than an error.
                val selected = folderMap[folderName] ?: emptyList()
                images.postValue(selected)
                loading.postValue(true)

                images.value=selected

                viewModelScope.launch {
                    setImages(selected)
                }

            } catch (e: Exception) {
                loading.postValue(false)
            }
        }
    }

    private suspend fun setImages(images: List<String>) {
        val groupedByDate = ImageUtils2.groupImagesByDate(images)
        // Assigning .value directly only works because setImages is always called from
        // viewModelScope, which runs on the main thread.
        selectedFolder.value = groupedByDate.map { (date, paths) ->
            SectionedImages(date, paths.map { path ->
                val file = File(path)
                GalleryImageData(Uri.fromFile(file), file.name, file.lastModified(), file.parentFile?.name ?: "")
            })
        }
    }

    // Every picture of the last full load; the folder popup picks from these.
    private var allImages: List<String> = emptyList()

    /** Shows every picture of the last full load again, grouped by date. */
    fun allPictures() {
        viewModelScope.launch { setImages(allImages) }
    }

    /** Shows the pictures of one folder of the last full load, grouped by date. */
    fun selectFolder(folderName: String) {
        currentFolder.value = folderName
        viewModelScope.launch { setImages(ImageUtils2.groupImagesByFolder(allImages)[folderName] ?: emptyList()) }
    }
}
