/*
 * Runs the save or share step once RewardedUtils grants access to the feature, chosen by the
 * action string "save" or "share"; any other string makes the grant do nothing.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import androidx.lifecycle.lifecycleScope
import engine.app.RewardedUtils
import kotlinx.coroutines.launch

class RewardedSaveShareCallback(private val action: String, private val preview: FinalPreview) : RewardedUtils.RewardedContinueCallback {

    override fun onFeatureAccess() {
        when (action) {
            "save" -> {
                // Saving needs a path, so a null imagePath skips it; sharing takes no argument.
                val localImagePath = preview.imagePath
                if (localImagePath != null) {
                    preview.lifecycleScope.launch {
                        preview.saveToPhone(localImagePath)
                    }
                }
            }
            "share" -> {
                preview.lifecycleScope.launch {
                    preview.shareToPhone()
                }
            }
        }
    }

    override fun onCrossAccess() {

    }
}
