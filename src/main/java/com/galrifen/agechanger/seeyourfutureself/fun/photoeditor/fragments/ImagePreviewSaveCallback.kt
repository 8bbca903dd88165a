package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import androidx.lifecycle.lifecycleScope
import engine.app.RewardedUtils
import kotlinx.coroutines.launch

/**
 * The result screen's rewarded save: once REWARDED_FEATURE_8 is granted, the saved picture goes to
 * the gallery as it is, without the watermark. Closing the prompt saves nothing.
 */
class ImagePreviewSaveCallback(private val fragment: ImagePreviewFragment) : RewardedUtils.RewardedContinueCallback {
    override fun onFeatureAccess() {
        val path = fragment.imageTitle ?: return
        fragment.lifecycleScope.launch { fragment.saveToPhone(path) }
    }

    override fun onCrossAccess() {
    }
}
