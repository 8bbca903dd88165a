/*
 * Reacts to each generation state for a single request. On loading, it swaps the input form for
 * the loader overlay and hides the keyboard. On success, it passes the response to
 * PurchaseCheckRunnable on the UI thread. On error, it shows a toast, restores the form, stops the
 * countdown, leaves the screen and resets the view model.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.lifecycleScope
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import kotlinx.coroutines.launch
import app.style.ErrorState
import app.style.GenerationState
import app.style.LoadingState
import app.style.SuccessState
import androidx.core.content.ContextCompat

internal class TextToImageResultHandler(
    private val fragment: CreateAIFragment,
    private val request: ImageGenerationRequest
) : (GenerationState) -> Unit {

    override fun invoke(state: GenerationState) {
        when (state) {
            is LoadingState -> {
                val resultPanelBinding = fragment.binding.closeButton
                resultPanelBinding.overlayView.visibility = View.VISIBLE
                fragment.binding.scrollView.visibility = View.GONE
                fragment.hideKeyboard(fragment.binding.rootLayout)
            }

            is SuccessState -> {
                // A success whose response is null does nothing, so the loader overlay stays on
                // screen.
                val response = state.response as ImageGenerationResponse?
                if (response != null) {
                    // The work runs only while the fragment is attached to an activity. The
                    // original request is passed along with the response.
                    fragment.activity?.runOnUiThread(PurchaseCheckRunnable(fragment, response, request, 0))
                }
            }

            is ErrorState -> {
                // The toast shows only when the fragment has a context, as does the restore below.
                fragment.context?.let { ctx ->
                    Toast.makeText(ctx, ctx.getString(R.string.error_processing), Toast.LENGTH_SHORT).show()
                }

                // Same restore steps as at the end of navigateToResult, but here they are followed
                // by leaving the screen.
                val toolbarView = fragment.binding.rightIcon.toolbarView
                val context = fragment.context
                if (context != null) {
                    toolbarView.apply {
                        setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_left_2))
                    }
                    fragment.binding.rightIcon.titleView.text = fragment.getString(R.string.create_with_ai)
                    fragment.binding.closeButton.overlayView.visibility = View.GONE
                    fragment.binding.scrollView.visibility = View.VISIBLE

                    val resultPanelBinding = fragment.binding.closeButton
                    val loaderAnimView = resultPanelBinding.animatedText
                    // Stops the countdown started by startCountdown, so no tick fires after the
                    // error.
                    loaderAnimView.removeCallbacks(fragment.countdownRunnable)
                    // Navigation leaves this screen first, then the view model state is reset.
                    // Both happen only when a context is available.
                    NavHostFragment.findNavController(fragment).navigateUp()
                    fragment.viewModel.resetState()
                }
            }
        }
    }
}
