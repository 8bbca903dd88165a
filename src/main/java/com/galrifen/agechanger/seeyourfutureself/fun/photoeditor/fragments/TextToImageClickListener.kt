/*
 * Dispatches clicks on the text-to-image screen by mode: 0 opens the remove-ads prompt, 1
 * validates and starts generation, 2 fills the input with a random sample prompt, 3 and 4 open the
 * style and advanced-options screens followed by a full-screen ad, and 5 or any other mode goes
 * back with different analytics events. Generation with a selected bitmap takes the image-to-image
 * path; otherwise the typed text must be non-blank and free of restricted words. Each style group
 * maps to a rewarded feature key, and the fragment's dialog or prompt methods carry the flow on.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.galrifen.agechanger.seeyourfutureself.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils2
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.serviceprovider.Utils

/**
 * Handles the button clicks of the text-to-image screen; [mode] tells which button was clicked.
 */
class TextToImageClickListener(
    private val fragment: TextToImageFragment,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.openRemoveAdsPrompt(EngineAnalyticsConstant.TEXT_TO_IMG_PAGE)
            }
            1 -> {
                // Assigned in every branch before it is read at the lock check.
                var feature: String
                fragment.logGAEvents("GEN_WITH_TEXT_GENERATE_NOW")
                // Without a network only a toast is shown; nothing else runs.
                if (Utils.isNetworkConnected(fragment.context)) {
                    val baseFragment = fragment
                    // A selected bitmap switches to the image-to-image path and ignores the typed
                    // text entirely.
                    if (baseFragment.selectedBitmap != null) {
                        val styleGroupId = fragment.styleGroupId
                        // Group 0 goes straight to the prompt with its own feature key; groups 1
                        // to 3 map to REWARDED_FEATURE_1 to 3, e.g. group 2 gives
                        // REWARDED_FEATURE_2.
                        if (styleGroupId == 0) {
                            baseFragment.showRewardedPrompt("REWARDED_FEATURE_5", "image_to_image")
                        } else {
                            if (styleGroupId == 1) {
                                feature = "REWARDED_FEATURE_1"
                            } else {
                                feature = if (styleGroupId == 2) {
                                    "REWARDED_FEATURE_2"
                                } else {
                                    if (styleGroupId == 3) "REWARDED_FEATURE_3" else ""
                                }
                            }
                            // When isFeatureLocked is true, the image dialog with the fragment's
                            // icon is shown, falling back to 0 when iconResId is null; otherwise
                            // the rewarded prompt follows.
                            if (baseFragment.isFeatureLocked(feature)) {
                                val iconResId = fragment.iconResId ?: 0
                                baseFragment.showImageDialog(iconResId, EngineAnalyticsConstant.TEXT_TO_IMG_PAGE)
                            } else {
                                baseFragment.showRewardedPrompt(feature, "image_to_image")
                            }
                        }
                    } else {
                        val binding = fragment.binding
                        val editText = binding?.inputField

                        // A null field, empty text or text of only whitespace all fall through to
                        // the please-enter-text toast below; e.g. "   " passes the length check
                        // but trims to 0.
                        if (editText != null) {
                            val text = editText.text
                            if (text != null && text.length > 0) {
                                if (fragment.binding?.inputField?.text.toString().trim().length > 0) {
                                    val context = baseFragment.context
                                    // Without a context the click ends silently, with no toast.
                                    if (context == null) {
                                        return
                                    }
                                    val fromHtml = fragment.binding?.inputField?.text.toString()
                                    // Restricted words stop generation and show a dialog when the
                                    // activity is still attached.
                                    if (ImageUtils2.containsRestrictedWord(context as ContextWrapper, fromHtml)) {
                                        val activity = baseFragment.activity
                                        if (activity != null) {
                                            ImageUtils2.showRestrictedWordDialog(activity)
                                        }
                                    } else {
                                        val styleGroupId = baseFragment.styleGroupId
                                        // Uses the same group-to-feature mapping as the bitmap
                                        // path, but with REWARDED_FEATURE_4 for group 0 and the
                                        // text_to_image source.
                                        if (styleGroupId == 0) {
                                            baseFragment.showRewardedPrompt("REWARDED_FEATURE_4", "text_to_image")
                                        } else {
                                            if (styleGroupId == 1) {
                                                feature = "REWARDED_FEATURE_1"
                                            } else {
                                                feature = if (styleGroupId == 2) {
                                                    "REWARDED_FEATURE_2"
                                                } else {
                                                    if (styleGroupId == 3) "REWARDED_FEATURE_3" else ""
                                                }
                                            }
                                            if (baseFragment.isFeatureLocked(feature)) {
                                                val iconResId = baseFragment.iconResId ?: 0
                                                baseFragment.showImageDialog(
                                                    iconResId,
                                                    EngineAnalyticsConstant.TEXT_TO_IMG_PAGE
                                                )
                                            } else {
                                                baseFragment.showRewardedPrompt(feature, "text_to_image")
                                            }
                                        }
                                    }
                                    // Returning here keeps a valid prompt from also reaching the
                                    // empty-text toast.
                                    return
                                }
                            }
                        }
                        // This toast uses mContext, while the no-internet toast below uses
                        // context.
                        Toast.makeText(
                            baseFragment.mContext,
                            baseFragment.getString(R.string.please_enter_text),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.no_internet_is_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            2 -> {
                fragment.logGAEvents("GEN_WITH_TEXT_TRYOUT")
                val editText = fragment.binding?.inputField
                if (editText != null) {
                    // random() picks from 1 to 5 inclusive, and each value maps to a sample, so
                    // one of the five sample prompts always replaces the current text.
                    val num: Int = (1..5).random()
                    editText.setText(
                        when (num) {
                            1 -> "A vibrant and whimsical animated character"
                            2 -> "A modern disney animation character, rich colors, detailed characters"
                            3 -> "A vintage look of a girl & clothing that imitates the style of a previous era."
                            4 -> "Giving cyberpunk look with vibrant colors, neon lights, more often red and blue. Space, dark, underground but real-world environments with geometrical shape in particular."
                            5 -> "Image in oil painting style, rich, textured strokes, thick paint and canvas texture"
                            else -> ""
                        }
                    )
                }
            }
            3 -> {
                fragment.logGAEvents("GEN_WITH_TEXT_STYLES")
                val bundle = Bundle()
                // designType is passed in its string form, next to the current style name and a
                // from_inside flag.
                bundle.putString("style_list_type", fragment.designType.toString())
                bundle.putString("style_name", fragment.styleName)
                bundle.putBoolean("from_inside", true)
                fragment.findNavController().navigate(
                    R.id.action_ImageToTextInputFragment_to_StyleSelectionFragment,
                    bundle,
                    null as NavOptions?
                )
                // The ad is shown after navigate returns, tagged with the image-to-image page when
                // a bitmap is selected and the text-to-image page otherwise.
                fragment.showFullAd(
                    if (fragment.selectedBitmap != null) EngineAnalyticsConstant.IMG_TO_IMG_PAGE else EngineAnalyticsConstant.TEXT_TO_IMG_PAGE,
                    "default"
                )
            }
            4 -> {
                fragment.logGAEvents("GEN_WITH_TEXT_ADVANCED")
                // Advanced options get no arguments, unlike the style screen.
                fragment.findNavController()
                    .navigate(R.id.action_ImageToTextInputFragment_to_TextToImageAdvancedOptions, null as Bundle?, null as NavOptions?)
                fragment.showFullAd(
                    if (fragment.selectedBitmap != null) EngineAnalyticsConstant.IMG_TO_IMG_PAGE else EngineAnalyticsConstant.TEXT_TO_IMG_PAGE,
                    "default"
                )
            }
            5 -> {
                fragment.logGAEvents("GEN_GEN_WITH_TEXT_BACK")
                fragment.findNavController().navigateUp()
            }
            else -> {
                // Any mode other than 0 to 5 lands here; it goes back like mode 5 but logs
                // change_image.
                fragment.logGAEvents("change_image")
                fragment.findNavController().navigateUp()
            }
        }
    }
}
