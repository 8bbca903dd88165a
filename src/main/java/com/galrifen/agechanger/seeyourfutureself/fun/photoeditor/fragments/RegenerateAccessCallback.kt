/*
 * Resumes regeneration on the preview fragment after the rewarded prompt grants access. It first
 * clears imageTitle and imageUrl, then takes the text path when imageData is set and the
 * image-to-image path otherwise. The text path starts generation at once and shows the loading
 * header. The image path only rewrites the prompt and waits for secondData to supply a source
 * image path, which ImageToImageObserver then turns into a generation.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.util.Log
import android.view.View
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import engine.app.RewardedUtils
import java.util.Locale
import runnables.CountdownRunnable

class RegenerateAccessCallback(
    private val fragment: ImagePreviewFragment
) : RewardedUtils.RewardedContinueCallback {

    override fun onFeatureAccess() {
        fragment.apply {
            // Both are cleared before the log, so the logged title is always null.
            imageTitle = null
            imageUrl = null
            Log.d("TAG", "regenerate Image : >> start $imageTitle")

            // --- Text Mode ---
            if (this.imageData != null) {
                // A missing style name falls back to "None".
                val styleConfig = ImageUtils.getTechStyle(imageData?.styleName ?: "None")
                val textData = this.imageData
                // Without a request nothing starts and the header is left as it was.
                textData?.imageGenerationRequest?.let { request ->
                    viewModel.textResult.observe(
                        viewLifecycleOwner,
                        textToImageListener()
                    )
                    Log.d("TAG", "regenerate Image : >> generate txt to img")
                    viewModel.generateTextToImage(request, "PREVIEW_REGENERATE")

                    // Text mode shows the subtitle and panel and hides the pager.
                    binding?.header?.subtitleText?.visibility = View.VISIBLE
                    binding?.header?.pagerView?.visibility = View.GONE
                    binding?.header?.panelLayout?.visibility = View.VISIBLE

                    binding?.header?.let {
                        it.headerText.text = getString(R.string.text_loading, BaseFragment.randomOneToFive())

                        val remaining = it.animatedText
                        // retryLimit is shown as the starting number of seconds; for example, 12
                        // gives " (12 Sec)".
                        remaining.text = String.format(Locale.US, " (%d Sec)", retryLimit)

                        remaining.postDelayed(
                            CountdownRunnable(
                                fragment,
                                binding?.header?.footerView,
                                binding?.header?.closeButton,
                                binding?.header?.animatedText,
                                3,
                                false
                            ),
                            1000
                        )

                        it.statusText.text = getString(styleConfig.titleRes)
                        it.captionText.setImageResource(
                            if (imageData?.styleName == "None") R.drawable.ic_automatic else styleConfig.iconRes
                        )
                        it.detailText.text = imageData?.ratioText
                    }
                }

            } else {
                val styleConfig = ImageUtils.getTechStyle(imgToImgData?.styleName ?: "None")
                val textData = this.imgToImgData
                val request = textData?.imageGenerationRequest
                request?.apply {
                    // The template gets a single empty string as its one argument, so a template
                    // "%s, aged" would become ", aged".
                    prompt = String.format(styleConfig.promptTemplate, *arrayOf<Any>(""))
                }

                // Image-to-image generation waits until secondData emits a path;
                // ImageToImageObserver then starts it. An earlier regeneration's observer is
                // removed first, so one path starts one generation.
                imgToImgViewModel?.secondData?.removeObservers(viewLifecycleOwner)
                imgToImgViewModel?.secondData?.observe(viewLifecycleOwner, ImageToImageObserver(fragment, styleConfig))

            }
        }
    }

    /**
     * Cross access is not handled here; the fragment state stays as it was.
     */
    override fun onCrossAccess() {}
}
