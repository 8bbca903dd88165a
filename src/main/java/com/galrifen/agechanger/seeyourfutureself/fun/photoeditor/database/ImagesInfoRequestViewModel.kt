/*
 * Passes screen requests for the images table through to the repository's DAO. The insert, update
 * and delete methods launch their work in viewModelScope and return at once, so a caller cannot
 * wait for them, and that work is cancelled once the view model is cleared. The getAll and
 * deleteByName methods suspend until the DAO finishes. Screens that need to follow changes use the
 * LiveData from loadAllImageInfo.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ImagesInfoRequestViewModel @Inject constructor(
    val repository: ImagesInfoRepository
) : ViewModel() {


    /**
     * Gives a single snapshot of the rows, which does not update later as the LiveData from
     * loadAllImageInfo does.
     */
    suspend fun getAll(): List<ImagesInfoData> {
        return repository.imagesInfoDataDao.getAll()
    }

    fun insert(item: ImagesInfoData) {
        viewModelScope.launch {
            repository.imagesInfoDataDao.insert(item)
        }
    }

    fun update(item: ImagesInfoData) {
        viewModelScope.launch {
            repository.imagesInfoDataDao.update(item)
        }
    }

    fun delete(item: ImagesInfoData) {
        viewModelScope.launch {
            repository.imagesInfoDataDao.delete(item)
        }
    }

    suspend fun deleteByName(imagePath: String) {
        repository.imagesInfoDataDao.deleteByName(imagePath)
    }

    // Every stored row, newest first; observers get the new list after each change
    fun loadAllImageInfo(): LiveData<List<ImagesInfoData>> = repository.imagesInfoDataDao.loadAll()

    // Names the history and result screens use for insert and deleteByName
    fun insertImage(item: ImagesInfoData) = insert(item)

    suspend fun deleteImageInfo(imagePath: String) = deleteByName(imagePath)
}
