/*
 * Waits ten seconds so the loader stays visible, then opens the result screen through
 * navigateToResult and resets the fragment's view model state. Because it suspends, it must be
 * called from a coroutine.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import kotlinx.coroutines.delay

internal object ImageGenerationCoroutine {
    suspend fun runImageGeneration(
        fragment: CreateAIFragment,
        response: ImageGenerationResponse,
        request: ImageGenerationRequest
    ) {
        // Keep the loader on screen before showing the result
        delay(10000)
        with(CreateAIFragment) {
            fragment.navigateToResult(response, request)
        }
        fragment.viewModel.resetState()
    }
}
