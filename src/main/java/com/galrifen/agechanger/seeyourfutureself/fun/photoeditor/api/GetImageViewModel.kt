/*
 * Starts text-to-image and image-to-image requests through the network repository and reports each
 * one's progress on its own LiveData. Each result first gets LoadingState, then SuccessState or
 * ErrorState. Every request first bumps a stored request counter. The remaining methods are other
 * names for these calls, and the reset-style ones all null both results.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.style.ErrorState
import app.style.GenerationState
import app.style.LoadingState
import app.style.SuccessState
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.hepler.DesignPrefs
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequestByImg
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository.GenerationCallback
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository.NetworkRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class GetImageViewModel @Inject constructor(
    private val service: NetworkRepository,
    private val applicationPreferences: DesignPrefs,
    private val context: Context
) : ViewModel() {

    val textResult : MutableLiveData<GenerationState?> = MutableLiveData()
    val imageResult : MutableLiveData<GenerationState?> = MutableLiveData()

    fun generateTextToImage(request: ImageGenerationRequest,selectorName:String) {
        // Missing counter reads as 1, so the first request stores 2.
        var counts = applicationPreferences.prefs.getInt("requestCounts",1)
        counts += 1
        applicationPreferences.editor.putInt("requestCounts",counts)
        applicationPreferences.editor.apply()

         // postValue works from any thread, so the callback below can publish from wherever it
         // runs; loading is posted before the call starts.
         textResult.postValue(LoadingState())
        viewModelScope.launch {
            // Success wraps the response in SuccessState even if it is null; this path passes
            // selectorName and 1 to the callback.
            service.networkHelper.getTextToImg(context, request, GenerationCallback({ response: ImageGenerationResponse?, success: Boolean ->
                if (success){
                    textResult.postValue(SuccessState(response))
                }else
                    textResult.postValue(ErrorState())
           }, selectorName, context, 1))
        }
    }

    fun generateImageToImage(request: ImageGenerationRequestByImg, styleJson: String, type: String?) {
        var counts = applicationPreferences.prefs.getInt("requestCounts",1)
        counts += 1
        applicationPreferences.editor.putInt("requestCounts",counts)
        applicationPreferences.editor.apply()

        imageResult.postValue(LoadingState())
        viewModelScope.launch {
            // The type goes to the network call, while styleJson and 0 go to the callback.
            service.networkHelper.getImgToImg(context, request, type, GenerationCallback({ response: ImageGenerationResponse?, success: Boolean ->
                if (success){
                    imageResult.postValue(SuccessState(response))
                }else
                    imageResult.postValue(ErrorState())
            }, styleJson, context, 0))
        }
    }

    /**
     * Uses value rather than postValue, so it must run on the main thread and takes effect at
     * once.
     */
    fun clearResults() {
        imageResult.value = null
        textResult.value = null
    }

    // Names the generate screens use for the calls above
    fun submitRequest(request: ImageGenerationRequest, tag: String) = generateTextToImage(request, tag)

    /**
     * Forwards tag as styleJson and filePath as type.
     */
    fun generateImage(request: ImageGenerationRequestByImg, tag: String, filePath: String?) =
        generateImageToImage(request, tag, filePath)

    fun resetState() = clearResults()

    /**
     * Each of these only clears both results, the same as clearResults.
     */
    fun cancelGeneration() = clearResults()

    fun resumeGeneration() = clearResults()

    fun stopCountdown() = clearResults()

}
