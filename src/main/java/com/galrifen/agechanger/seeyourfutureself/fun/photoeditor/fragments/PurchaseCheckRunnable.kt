/*
 * Routes a finished generation to its result screen: mode 0 treats the fragment as
 * CreateAIFragment with an ImageGenerationRequest, and any other mode as TextToImageFragment with
 * an ImageGenerationRequestByImg. Users without a purchase go through a coroutine in the view
 * lifecycle scope; purchased users navigate directly.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequestByImg
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import engine.app.server.v2.Slave
import kotlinx.coroutines.launch

/**
 * Shows a finished generation: directly for purchased users, otherwise through a coroutine
 * started in the view lifecycle scope; [mode] selects the fragment.
 */
class PurchaseCheckRunnable(
    private val fragment: BaseFragment,
    private val response: ImageGenerationResponse,
    private val request: Parcelable,
    private val mode: Int,
) : Runnable {

    override fun run() {
        // A mode that does not match the real fragment or request type fails with
        // ClassCastException at the casts.
        when (mode) {
            0 -> {
                val f = fragment as CreateAIFragment
                val req = request as ImageGenerationRequest

                val purchased = Slave.hasPurchased(f.context)
                if (!purchased) {
                    // The view lifecycle owner's scope cancels this coroutine when the fragment's
                    // view is destroyed.
                    f.viewLifecycleOwner.lifecycleScope.launch { ImageGenerationCoroutine.runImageGeneration(f, response, req) }
                } else {
                    with(CreateAIFragment) { f.navigateToResult(response, req) }
                    // The reset happens after navigating and only on the purchased CreateAI path.
                    f.viewModel.resetState()
                }
            }
            else -> {
                val f = fragment as TextToImageFragment
                val req = request as ImageGenerationRequestByImg

                val purchased = Slave.hasPurchased(f.context)
                if (!purchased) {
                    f.viewLifecycleOwner.lifecycleScope.launch { f.runImgToImgNavigation(response, req) }
                } else {
                    f.navigateToPreviewForImgToImg(response, req)
                }
            }
        }
    }
}
