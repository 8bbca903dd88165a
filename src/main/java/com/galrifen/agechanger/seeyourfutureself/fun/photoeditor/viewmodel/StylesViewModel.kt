/*
 * Loads eight catalogs of entries from AppRepository once, when the ViewModel is created, and
 * exposes each catalog as a read-only StateFlow for the UI to collect. Each private fetch method
 * suspends on one repository call and replaces the matching MutableStateFlow value with the whole
 * returned list. Every list starts empty, so collectors see an empty list until their fetch has
 * finished. The fetches share no state beyond the repository.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository.AppRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel with the injected AppRepository, and the Application is handed
 * straight to AndroidViewModel.
 */
@HiltViewModel
class StylesViewModel @Inject constructor(
    application: Application,
    private val appRepository: AppRepository
) : AndroidViewModel(application) {

    // StateFlows for each type of data
    private val _images = MutableStateFlow<List<StylesModel>>(emptyList())
    /**
     * Typing the public property as StateFlow over the same object lets the UI collect it but not
     * assign it. Every pair below follows this pattern.
     */
    val images: StateFlow<List<StylesModel>> = _images

    private val _stickers = MutableStateFlow<List<StylesModel>>(emptyList())
    val stickers: StateFlow<List<StylesModel>> = _stickers

    private val _tattoos = MutableStateFlow<List<StylesModel>>(emptyList())
    val tattoos: StateFlow<List<StylesModel>> = _tattoos

    private val _logos = MutableStateFlow<List<StylesModel>>(emptyList())
    val logos: StateFlow<List<StylesModel>> = _logos

    private val _imgToImg = MutableStateFlow<List<StylesModel>>(emptyList())
    val imgToImg: StateFlow<List<StylesModel>> = _imgToImg

    private val _cartoons = MutableStateFlow<List<StylesModel>>(emptyList())
    val cartoons: StateFlow<List<StylesModel>> = _cartoons

    private val _ageChanger = MutableStateFlow<List<StylesModel>>(emptyList())
    val ageChanger: StateFlow<List<StylesModel>> = _ageChanger

    /**
     * Trending is the only catalog typed with TrendsModel rather than StylesModel.
     */
    private val _trending = MutableStateFlow<List<TrendsModel>>(emptyList())
    val trending: StateFlow<List<TrendsModel>> = _trending

    init {
        // Launch the initial data load
        // The fetches run one after another in this single coroutine, each awaiting its repository
        // call, so trending fills first and age changer last. If one throws, the later fetches
        // never run and their lists stay empty. viewModelScope cancels the whole load when the
        // ViewModel is cleared.
        viewModelScope.launch {
            Log.d("TAG", "handleMapper: >>> loadData")
            fetchTrendingItems()
            fetchImages()
            fetchStickerImages()
            fetchTattooImages()
            fetchLogoImages()
            fetchImagesImgToImg()
            fetchCartoonImages()
            fetchAgeChangerImages()
        }
    }

    private suspend fun fetchImages() {
        // Assigning value replaces the list outright rather than appending to it. StateFlow does
        // not emit again when the new list equals the current one.
        _images.value = appRepository.addImages()
    }

    private suspend fun fetchStickerImages() {
        _stickers.value = appRepository.addStickerImages()
    }

    private suspend fun fetchTattooImages() {
        _tattoos.value = appRepository.addTattooImages()
    }

    private suspend fun fetchLogoImages() {
        System.out.println("CreateAIFragment.showDropdown45435354 <<<5555")
        _logos.value = appRepository.addLogoImages()
    }

    private suspend fun fetchImagesImgToImg() {
        _imgToImg.value = appRepository.addImagesImgToImg()
    }

    private suspend fun fetchCartoonImages() {
        _cartoons.value = appRepository.addCartoonImages()
    }

    private suspend fun fetchAgeChangerImages() {
        _ageChanger.value = appRepository.addAgeChangerImages()
    }

    /**
     * This method is declared last but runs first in init, so trending is the first catalog to
     * fill.
     */
    private suspend fun fetchTrendingItems() {
        _trending.value = appRepository.addTrendingItems()
    }
}
