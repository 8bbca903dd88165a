/*
 * Reacts to a rewarded unlock for text-to-image generation: fills the fragment's progress panel,
 * starts its countdown, builds a 1024x1024 request from the typed text and fragment settings, then
 * observes the view model's result and starts the request. Cross access does nothing. Observers
 * are tied to viewLifecycleOwner, so this must run while the fragment's view exists.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import engine.app.RewardedUtils
import engine.app.rest.rest_utils.RestUtils
import java.util.Locale

/**
 * Starts the text-to-image generation for [prompt] once the rewarded feature is unlocked.
 */
class CreateAiRewardCallback(
    private val fragment: CreateAIFragment,
    private val prompt: String,
) : RewardedUtils.RewardedContinueCallback {

    override fun onCrossAccess() = Unit

    override fun onFeatureAccess() {
        fragment.lastPrompt = prompt
        val panel = fragment.binding.closeButton
        panel.headerText.text = fragment.getString(
            com.galrifen.agechanger.seeyourfutureself.R.string.generate_n_images_in_seconds, BaseFragment.randomOneToFive()
        )
        // Locale.US keeps the digits ASCII; e.g. a retryLimit of 30 gives " (30 Sec)".
        val sec: String = String.format(Locale.US, " (%d Sec)", fragment.retryLimit)
        panel.animatedText.text = sec
        val countdownPanel = fragment.binding.closeButton
        // A zero delay still posts the countdown to run on a later pass of the UI thread, after
        // the texts set in this method.
        panel.animatedText.postDelayed({
            fragment.startCountdown(countdownPanel.footerView, countdownPanel.closeButton, countdownPanel.animatedText)
        }, 0L)
        panel.statusText.text = fragment.getString(
            ImageUtils.getTechStyle(fragment.styleKey).titleRes
        )
        panel.captionText.setImageResource(fragment.placeholderRes)
        // Matches the 1024 by 1024 size of the request below.
        panel.detailText.text = "1:1"

        val version = RestUtils.getVersion(fragment.context)
        val countryCode = RestUtils.getCountryCode(fragment.context)
        // The input text fills the format's placeholder; e.g. a format "%s, detailed" with "a cat"
        // gives "a cat, detailed".
        val finalPrompt = String.format(fragment.promptFormat, fragment.binding.inputField.text)

        val request = ImageGenerationRequest(
            app_id = "YOUR_APP_ID",
            version = version,
            os = "1",
            country = countryCode,
            prompt = finalPrompt,
            negative_prompt = fragment.negativePrompt,
            height = 1024,
            width = 1024,
            seed = 0,
            steps = fragment.steps
        )

        // Observers from earlier unlocks are removed, so only the current request's handler stays.
        fragment.viewModel.textResult.removeObservers(fragment.viewLifecycleOwner)
        fragment.viewModel.textResult
            .observe(fragment.viewLifecycleOwner) { state -> state?.let(TextToImageResultHandler(fragment, request)) }
        fragment.viewModel.generateTextToImage(request, "CREATE_AI_GENERATE")
    }
}
