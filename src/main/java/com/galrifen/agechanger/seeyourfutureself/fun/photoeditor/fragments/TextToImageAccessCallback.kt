/*
 * Starts an image generation after RewardedUtils grants access, then sets up the fragment's result
 * panel. The generationType string picks the path. "text_to_image" builds an
 * ImageGenerationRequest from the input field and style template and hands it to
 * fragment.generateTextToImage. "image_to_image" builds an ImageGenerationRequestByImg,
 * re-observes the view model's imageResult through ImgToImgStateHandler and calls
 * generateImageToImage with the selected image path. All state is read from and written to the
 * fragment, and the shared panel text and countdown are set up for any generationType, including
 * unknown ones for which no request is made.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.util.Log
import android.view.View
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequestByImg
import engine.app.RewardedUtils
import engine.app.rest.rest_utils.RestUtils
import java.util.Locale
import androidx.lifecycle.Observer
import runnables.CountdownRunnable

class TextToImageAccessCallback(
    private val fragment: TextToImageFragment,
    private val inputText: String,
    private val generationType: String
) : RewardedUtils.RewardedContinueCallback {

    override fun onFeatureAccess() {
        // featureName is set before any branch runs, so it changes even when generationType
        // matches neither case.
        fragment.featureName = inputText

        when (generationType) {
            "text_to_image" -> {
                // Festival styles append the template after the typed text, e.g. "snowy town" plus
                // the template "winter lights" gives "snowy town winter lights"; other styles put
                // the text into the template's format placeholder instead.
                if (fragment.styleName == "tech_trend_festivals") {
                    Log.d("TAG", "performTextToImageOperation: christmas")
                    val promptWithTemplate =
                        "${fragment.binding?.inputField?.text} ${fragment.styleTemplate}"
                    val version = RestUtils.getVersion(fragment.context)
                    val countryCode = RestUtils.getCountryCode(fragment.context)
                    // Width and height each fall back to 1024 when no ratio option is chosen.
                    fragment.generateTextToImage(
                        ImageGenerationRequest(
                            app_id = "v5aiagechanger",
                            version = version,
                            os = "1",
                            country = countryCode,
                            prompt = promptWithTemplate,
                            negative_prompt = fragment.negativePrompt,
                            width = fragment.ratioOption?.width ?: 1024,
                            height = fragment.ratioOption?.height ?: 1024,
                            seed = 0,
                            steps = fragment.steps
                        )
                    )
                    // The text result shows in panelLayout with the subtitle, and pagerView is
                    // hidden; the image branch does the reverse.
                    fragment.binding?.resultPanel?.panelLayout?.visibility = View.VISIBLE
                    fragment.binding?.resultPanel?.subtitleText?.visibility = View.VISIBLE
                    fragment.binding?.resultPanel?.pagerView?.visibility = View.GONE
                } else {
                    Log.d("TAG", "performTextToImageOperation: else")
                    val version = RestUtils.getVersion(fragment.context)
                    val countryCode = RestUtils.getCountryCode(fragment.context)
                    // String.format puts the typed text into the template's placeholder, e.g. the
                    // template "%s, oil painting" with the text "cat" gives "cat, oil painting"; a
                    // template with no placeholder ignores the text.
                    fragment.generateTextToImage(
                        ImageGenerationRequest(
                            app_id = "v5aiagechanger",
                            version = version,
                            os = "1",
                            country = countryCode,
                            prompt = String.format(fragment.styleTemplate, fragment.binding?.inputField?.text),
                            negative_prompt = fragment.negativePrompt,
                            width = fragment.ratioOption?.width ?: 1024,
                            height = fragment.ratioOption?.height ?: 1024,
                            seed = 0,
                            steps = fragment.steps
                        )
                    )
                    fragment.binding?.resultPanel?.subtitleText?.visibility = View.VISIBLE
                    fragment.binding?.resultPanel?.pagerView?.visibility = View.GONE
                    fragment.binding?.resultPanel?.panelLayout?.visibility = View.VISIBLE
                }
            }

            "image_to_image" -> {

                // The chosen image's path is read from the "selectedImgBitmap" argument on each
                // run, so it is null when the fragment was opened without that argument.
                fragment.selectedImagePath = fragment.arguments?.getString("selectedImgBitmap")

                // GHIBLI gets its own fixed strength, steps and guidance. Every other design type
                // uses strength 0.27, the fragment's defaultSize as steps and guidance 7.5, and
                // only CARTOON swaps in a different model name.
                val imageRequest = if (fragment.designType == DesignType.GHIBLI) {
                    println("TextToImageFragment.performImgToImgOperation ghibli ${fragment.styleTemplate}, ${fragment.modelName}")
                    val version = RestUtils.getVersion(fragment.context)
                    val countryCode = RestUtils.getCountryCode(fragment.context)
                    // Formatting with a single space fills the template's placeholder with blank
                    // text, because the typed text is not used on this path.
                    ImageGenerationRequestByImg(
                        app_id = "v5aiagechanger",
                        version = version,
                        os = "1",
                        country = countryCode,
                        model = fragment.modelName,
                        prompt = String.format(fragment.styleTemplate, " "),
                        negative_prompt = fragment.negativePrompt,
                        strength = 0.605,
                        seed = 0,
                        steps = 80,
                        guidance = 19.0f
                    )
                } else {
                    val version = RestUtils.getVersion(fragment.context)
                    val countryCode = RestUtils.getCountryCode(fragment.context)
                    ImageGenerationRequestByImg(
                        app_id = "v5aiagechanger",
                        version = version,
                        os = "1",
                        country = countryCode,
                        model = if (fragment.designType == DesignType.CARTOON) "real-cartoon-xl-v6" else fragment.modelName,
                        prompt = String.format(fragment.styleTemplate, " "),
                        negative_prompt = fragment.negativePrompt,
                        strength = 0.27,
                        seed = 0,
                        steps = fragment.defaultSize,
                        guidance = 7.5f
                    )
                }
                val imagePath = fragment.selectedImagePath
                println("ImagePreviewFragment.handleDesignTypeAndLoadImage43 $imageRequest")
                // Each run of this branch replaces the previous observer. The observer is bound to
                // viewLifecycleOwner and is dropped when the fragment's view is destroyed.
                fragment.viewModel.imageResult.removeObservers(fragment.viewLifecycleOwner)
                // Null states are skipped; each non-null state goes to an ImgToImgStateHandler
                // built around the request captured here.
                fragment.viewModel.imageResult.observe(
                    fragment.viewLifecycleOwner,
                    Observer { state -> state?.let(ImgToImgStateHandler(fragment, imageRequest)) }
                )
                // A missing path is sent as an empty string rather than null.
                fragment.viewModel.generateImageToImage(imageRequest, "GEN_WITH_TEXT_GENERATE_NOW", imagePath ?: "")
                fragment.binding?.resultPanel?.panelLayout?.visibility = View.GONE
                fragment.binding?.resultPanel?.subtitleText?.visibility = View.GONE
                fragment.binding?.resultPanel?.pagerView?.visibility = View.VISIBLE
                // A style other than "None" shows its icon, using resource id 0 when iconResId is
                // null; "None" shows a fixed drawable.
                if (fragment.styleName != "None") {
                    fragment.binding?.resultPanel?.titleText?.setImageResource(fragment.iconResId ?: 0)

                } else {
                    fragment.binding?.resultPanel?.titleText?.setImageResource(R.drawable.img_file_create_img)
                }

            }
        }

        // When binding or the result panel is null, none of the shared panel setup runs, including
        // the countdown.
        fragment.binding?.resultPanel?.let { panel ->
            panel.headerText.text = fragment.getString(
                2132017621,
                BaseFragment.randomOneToFive()
            )

            // Locale.US keeps the number in ASCII digits whatever the device locale; a retryLimit
            // of 30 gives " (30 Sec)".
            panel.animatedText.text = String.format(Locale.US, " (%d Sec)", fragment.retryLimit)

            // The countdown first runs one second later and is also stored in
            // fragment.countdownRunnable, which keeps a handle to the posted runnable on the
            // fragment.
            panel.animatedText.postDelayed(
                CountdownRunnable(
                    fragment,
                    panel.footerView,
                    panel.closeButton,
                    panel.animatedText,
                    3,
                    false
                ).also { fragment.countdownRunnable = it }, 1000
            )
            panel.statusText.text = fragment.styleLabel
            // With style "None", captionText keeps whatever image it already had.
            if (fragment.styleName != "None") {
                panel.captionText.setImageResource(fragment.iconResId ?: 0)

            }
            panel.detailText.text = fragment.ratioOption?.label


        }

    }

    override fun onCrossAccess() {

    }
}
