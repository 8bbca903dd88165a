/*
 * Drives the text-to-image screen through each generation state for one request, passed wherever a
 * (GenerationState) -> Unit callback is expected. Loading shows the result overlay and hides the
 * input scroll. Error and success both restore the back icon, the title and the share icon
 * according to the design type, then swap the panels back. Error also shows a toast and resets the
 * view model. Success opens the preview with the response and the original request, after a
 * ten-second wait for users without a purchase.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest
import engine.app.server.v2.Slave
import app.style.ErrorState
import app.style.GenerationState
import app.style.LoadingState
import app.style.SuccessState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The request is never read here, only handed on to the preview together with the response.
 */
internal class GenerationStateHandler(
    private val fragment: TextToImageFragment,
    private val request: ImageGenerationRequest,
) : (GenerationState) -> Unit {
    override fun invoke(state: GenerationState) {
        when (state) {
            is LoadingState -> {
                // Every binding read is null-safe, so a state that arrives after the view is gone
                // changes nothing instead of throwing.
                fragment.binding?.resultPanel?.overlayView?.visibility = View.VISIBLE
                fragment.binding?.bodyScroll?.visibility = View.GONE
                fragment.hideKeyboard(fragment.binding?.rootLayout)
            }
            is ErrorState -> {
                Toast.makeText(fragment.mContext, fragment.getString(R.string.error_generating_image), Toast.LENGTH_SHORT).show()
                val adBanner = fragment.binding?.adBanner
                // The cast targets a nullable type, so a missing toolbar stays null, but a view of
                // any other type throws ClassCastException.
                val toolbarView = adBanner?.toolbarView as MaterialToolbar?
                if (toolbarView != null) {
                    // If a toolbar exists but the context is null, this returns from invoke
                    // altogether, so the panels are not swapped back and resetState is never
                    // called.
                    val context = fragment.mContext ?: return
                    toolbarView.navigationIcon = ContextCompat.getDrawable(context, R.drawable.back)
                }
                // TEXT_TO_IMG only restores the title text. FESTIVAL and every other design clear
                // the title and show the share icon, and differ only in the drawable used.
                when (fragment.designType) {
                    DesignType.TEXT_TO_IMG -> {
                        adBanner?.titleView?.text = fragment.getString(R.string.text_to_image)
                    }
                    DesignType.FESTIVAL -> {
                        fragment.binding?.shareIcon?.visibility = View.VISIBLE
                        adBanner?.titleView?.text = ""
                        fragment.binding?.shareIcon?.setImageResource(R.drawable.artificial_intelligence)
                    }
                    else -> {
                        fragment.binding?.shareIcon?.visibility = View.VISIBLE
                        adBanner?.titleView?.text = ""
                        fragment.binding?.shareIcon?.setImageResource(R.drawable.wand)
                    }
                }
                fragment.binding?.resultPanel?.overlayView?.visibility = View.GONE
                fragment.binding?.bodyScroll?.visibility = View.VISIBLE
                fragment.viewModel.resetState()
            }
            is SuccessState -> {
                // A success without a response returns at once, leaving the overlay visible and
                // the input scroll hidden as the loading state left them.
                val response = state.response ?: return
                // Both branches run the same view updates. They differ only in whether those
                // updates wait inside a coroutine.
                if (!Slave.hasPurchased(fragment.context)) {
                    // Users without a purchase wait before the result is shown
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // The wait is 10000 ms, or ten seconds. The coroutine belongs to the view
                        // lifecycle scope, so destroying the view during the wait cancels it and
                        // no navigation happens.
                        delay(10000)
                        val adBanner2 = fragment.binding?.adBanner
                        val tb = adBanner2?.toolbarView as MaterialToolbar?
                        if (tb != null) {
                            // return@launch ends only this coroutine, but that still skips the
                            // panel swap and the navigation below.
                            val context = fragment.context ?: return@launch
                            tb.navigationIcon = ContextCompat.getDrawable(context, R.drawable.back)
                        }
                        when (fragment.designType) {
                            DesignType.TEXT_TO_IMG -> {
                                adBanner2?.titleView?.text = fragment.getString(R.string.text_to_image)
                            }
                            DesignType.FESTIVAL -> {
                                fragment.binding?.shareIcon?.isVisible = true
                                adBanner2?.titleView?.text = ""
                                fragment.binding?.shareIcon?.setImageResource(R.drawable.artificial_intelligence)
                            }
                            else -> {
                                fragment.binding?.shareIcon?.isVisible = true
                                adBanner2?.titleView?.text = ""
                                fragment.binding?.shareIcon?.setImageResource(R.drawable.wand)
                            }
                        }
                        fragment.binding?.resultPanel?.overlayView?.visibility = View.GONE
                        fragment.binding?.bodyScroll?.visibility = View.VISIBLE
                        TextToImageFragment.navigateToPreview(fragment, response, request)
                    }
                } else {
                    val adBanner2 = fragment.binding?.adBanner
                    val tb = adBanner2?.toolbarView as MaterialToolbar?
                    if (tb != null) {
                        // A plain return here leaves invoke, so a missing context skips navigation
                        // just as in the delayed path.
                        val context = fragment.context ?: return
                        tb.navigationIcon = ContextCompat.getDrawable(context, R.drawable.back)
                    }
                    when (fragment.designType) {
                        DesignType.TEXT_TO_IMG -> {
                            adBanner2?.titleView?.text = fragment.getString(R.string.text_to_image)
                        }
                        DesignType.FESTIVAL -> {
                            fragment.binding?.shareIcon?.visibility = View.VISIBLE
                            adBanner2?.titleView?.text = ""
                            fragment.binding?.shareIcon?.setImageResource(R.drawable.artificial_intelligence)
                        }
                        else -> {
                            fragment.binding?.shareIcon?.visibility = View.VISIBLE
                            adBanner2?.titleView?.text = ""
                            fragment.binding?.shareIcon?.setImageResource(R.drawable.wand)
                        }
                    }
                    fragment.binding?.resultPanel?.overlayView?.visibility = View.GONE
                    fragment.binding?.bodyScroll?.visibility = View.VISIBLE
                    TextToImageFragment.navigateToPreview(fragment, response, request)
                }
            }
        }
    }
}
