package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import androidx.core.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.imageview.ShapeableImageView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequestByImg
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import kotlinx.coroutines.launch
import app.style.ErrorState
import app.style.GenerationState
import app.style.LoadingState
import app.style.SuccessState

/**
 * Applies each generation state to the result panel. The request is kept only so it can be passed
 * on after success.
 */
internal class ImgToImgStateHandler(
    private val fragment: TextToImageFragment,
    private val request: ImageGenerationRequestByImg
) : Function1<GenerationState, Unit> {
    override fun invoke(state: GenerationState) {
        val c = fragment
        when (state) {
            is LoadingState -> {
                (c.binding?.let { it.resultPanel.overlayView } as ConstraintLayout?)?.isVisible =
                    true
                c.binding?.let {
                    it.bodyScroll
                }?.visibility = View.GONE
                (c.binding?.let {
                    it.resultPanel.subtitleText
                } as ImageView?)?.isVisible = false
                (c.binding?.let { it.resultPanel.pagerView } as ConstraintLayout?)?.isVisible = true

                // Only the exact string "None" picks the fallback icon. Otherwise a null iconResId
                // falls back to resource id 0.
                if (fragment.styleName != "None") {
                    (c.binding?.let { it.resultPanel.titleText } as ShapeableImageView?)?.setImageResource(
                        c.iconResId ?: 0
                    )
                } else {
                    (c.binding?.let { it.resultPanel.titleText } as ShapeableImageView?)?.setImageResource(
                        R.drawable.magic_icon2
                    )
                }
                // Hides the keyboard once the loading panel replaces the form.
                c.hideKeyboard(c.binding?.rootLayout)


            }

            is SuccessState -> {
                // Unchecked cast: a response of any other type throws ClassCastException here.
                val response = state.response as ImageGenerationResponse
                // Navigation is posted to the UI thread and launched in the fragment's lifecycle
                // scope, so the pending delay dies with the fragment. With no activity attached,
                // nothing is scheduled.
                c.activity?.runOnUiThread(PurchaseCheckRunnable(c, response, request, 1))
            }


            is ErrorState -> {
                // If mContext is null, the toolbar step below returns from invoke. The panel
                // reset, the callback removals and cancelGeneration are then skipped.
                Toast.makeText(
                    c.mContext,
                    c.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
                ).show()
                (c.binding?.adBanner?.toolbarView as MaterialToolbar?)?.navigationIcon =
                    ContextCompat.getDrawable(
                        c.mContext ?: return,
                        R.drawable.ic_btn_back
                    )
                when (c.designType) {
                    else -> {
                        c.binding?.shareIcon?.isVisible = true
                        (c.binding?.adBanner?.titleView as AppCompatTextView?)?.text = ""
                        c.binding?.shareIcon?.setImageResource(R.drawable.magic_icon)
                    }
                }

                (c.binding?.let { it.resultPanel.overlayView } as ConstraintLayout?)?.isVisible =
                    false
                // Brings back the form that the loading state hid.
                c.binding?.bodyScroll?.isVisible = true
                (c.binding?.let { it.resultPanel.animatedText } as AppCompatTextView?)?.removeCallbacks(c.countdownRunnable)
                c.viewModel.resetState()
                (c.binding?.let { it.resultPanel.animatedText } as AppCompatTextView?)?.removeCallbacks(c.countdownRunnable)
            }
        }
    }
}
