/*
 * Fetches the saved image list once, when the view model is created, inside viewModelScope, so the
 * call is cancelled if the view model is cleared. A Success result replaces the stored list, while
 * Error and Loading leave it unchanged.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.Resource
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository.HistoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val historyRepository: HistoryRepository,
    private val context:Context
) : ViewModel() {

    /**
     * Holds the fetched paths and stays empty until a fetch returns Success.
     */
    private val _images = MutableStateFlow<List<String>>(emptyList())


    init {
        viewModelScope.launch {
            when (val response = historyRepository.fetchImages(context)) {
                is Resource.Success -> {
                    _images.value = response.data
                }
                is Resource.Error -> { }
                is Resource.Loading -> { }
            }
        }
    }
}
