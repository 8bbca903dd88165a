/*
 * Turns each image-to-image GenerationState into screen changes on the fragment. Loading hides the
 * body behind the overlay and pager. Success passes the response and the original request to
 * PurchaseCheckRunnable on the UI thread. Error shows a toast, restores the idle layout and resets
 * the view model. Implementing Function1 lets an instance stand wherever a (GenerationState) ->
 * Unit callback is expected.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import androidx.core.content.ContextCompat
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequestByImg
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import kotlinx.coroutines.launch
import app.style.ErrorState
import app.style.GenerationState
import app.style.LoadingState
import app.style.SuccessState

internal class ImgToImgStateHandler(
    private val fragment: TextToImageFragment,
    private val request: ImageGenerationRequestByImg
) : Function1<GenerationState, Unit> {
    override fun invoke(state: GenerationState) {
        when (state) {
            is LoadingState -> {
                fragment.binding?.let { it.resultPanel.overlayView }?.isVisible =
                    true
                fragment.binding?.let {
                    it.bodyScroll
                }?.visibility = View.GONE
                fragment.binding?.let {
                    it.resultPanel.subtitleText
                }?.isVisible = false
                fragment.binding?.let { it.resultPanel.pagerView }?.isVisible = true

                // Styles other than "None" show the fragment's own icon, and a null iconResId
                // falls back to resource id 0.
                if (fragment.styleName != "None") {
                    fragment.binding?.let { it.resultPanel.titleText }?.setImageResource(
                        fragment.iconResId ?: 0
                    )
                } else {
                    fragment.binding?.let { it.resultPanel.titleText }?.setImageResource(
                        R.drawable.magic_icon2
                    )
                }
                // Hides the soft keyboard while the result panel takes over the screen.
                fragment.hideKeyboard(fragment.binding?.rootLayout)


            }

            is SuccessState -> {
                // The cast is unchecked, so a response of any other type throws ClassCastException
                // here.
                val response = state.response as ImageGenerationResponse
                // The runnable is posted through the activity, so nothing runs when activity is
                // null.
                fragment.activity?.runOnUiThread(PurchaseCheckRunnable(fragment, response, request, 1))
            }


            is ErrorState -> {
                Toast.makeText(
                    fragment.mContext,
                    fragment.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
                ).show()
                // If mContext is null, the handler returns here after the toast, leaving the
                // overlay visible and the view-model state untouched.
                fragment.binding?.adBanner?.toolbarView?.navigationIcon =
                    ContextCompat.getDrawable(
                        fragment.mContext ?: return,
                        R.drawable.ic_btn_back
                    )
                when (fragment.designType) {
                    else -> {
                        fragment.binding?.shareIcon?.isVisible = true
                        fragment.binding?.adBanner?.titleView?.text = ""
                        fragment.binding?.shareIcon?.setImageResource(R.drawable.magic_icon)
                    }
                }

                fragment.binding?.let { it.resultPanel.overlayView }?.isVisible =
                    false
                fragment.binding?.bodyScroll?.isVisible = true
                // Removes the countdown posted on animatedText, both before and after resetState.
                fragment.binding?.let { it.resultPanel.animatedText }?.removeCallbacks(fragment.countdownRunnable)
                fragment.viewModel.resetState()
                fragment.binding?.let { it.resultPanel.animatedText }?.removeCallbacks(fragment.countdownRunnable)
            }
        }
    }
}
