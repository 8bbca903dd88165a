package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import androidx.navigation.fragment.NavHostFragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import engine.app.RewardedUtils

/**
 * One listener class serves several views, and the mode selects the action. Mode 0 publishes the
 * settings, mode 2 toggles the extra panel, and any other value handles the quality switch.
 */
class AdvancedSettingsClickListener(
    private val settings: AdvancedSettings,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("negative_prompt", settings.binding?.negativePromptInput?.text.toString())
                // Step counts: high quality uses 80 for both keys. Otherwise text-to-image uses 30
                // and image-to-image uses 40.
                if (settings.isHighQuality) {
                    bundle.putInt("image_steps_key", 80)
                    bundle.putInt("image_steps_key_img_to_img", 80)
                } else {
                    bundle.putInt("image_steps_key", 30)
                    bundle.putInt("image_steps_key_img_to_img", 40)
                }
                // The negative prompt and quality are written to the view model as well as to the
                // result bundle.
                settings.settingsViewModel?.let {
                    it.negativePrompt.value = settings.binding?.negativePromptInput?.text.toString()
                }
                settings.settingsViewModel?.let {
                    it.highQuality.value = settings.isHighQuality
                }
                // Any listener registered for "advanced_settings_back_key" receives this bundle.
                settings.setFragmentResult("advanced_settings_back_key", bundle)
                NavHostFragment.findNavController(settings).popBackStack()
            }

            1 -> NavHostFragment.findNavController(settings).navigateUp()

            2 -> {
                settings.binding?.let { binding ->
                    val root: View = binding.rootLayout
                    val extraVisibility: Int
                    // When the panel is toggled open, this removes the tint and hides it;
                    // otherwise it applies a grey tint and shows it. The flag is flipped
                    // afterwards.
                    if (settings.isToggled) {
                        root.backgroundTintList = null
                        extraVisibility = View.GONE
                    } else {
                        root.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#DCDCDC"))
                        extraVisibility = View.VISIBLE
                    }
                    binding.extra.visibility = extraVisibility
                    settings.isToggled = !settings.isToggled
                }
            }

            else -> {
                // When high quality is already on, toggleQuality runs directly. Otherwise the
                // rewarded prompt runs first, and AdvancedSettingsRewardCallback handles the
                // result.
                if (settings.isHighQuality) {
                    settings.toggleQuality()
                } else {
                    RewardedUtils(settings.activity).showRewardedAndContinuePrompt(
                        "REWARDED_FEATURE_7",
                        settings.getString(2132017589),
                        2131231330,
                        settings.getFeatureInfo("REWARDED_FEATURE_7"),
                        AdvancedSettingsRewardCallback(settings)
                    )
                }
            }
        }
    }
}
