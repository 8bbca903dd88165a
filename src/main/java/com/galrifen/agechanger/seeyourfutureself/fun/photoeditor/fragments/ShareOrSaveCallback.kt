package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import engine.app.RewardedUtils

/**
 * The history detail's rewarded save: once the reward (or a purchase) grants REWARDED_FEATURE_8,
 * the picture is saved to the gallery as it is, without the watermark, and the dialog closes.
 * Closing the prompt saves nothing.
 */
class ShareOrSaveCallback(
    private val action: String,
    private val fragment: HistoryImagePreviewFragment,
    private val dialog: Dialog?,
) : RewardedUtils.RewardedContinueCallback {
    override fun onFeatureAccess() {
        when (action) {
            "save" -> fragment.imagePath?.let { fragment.saveToPhone(it) }
        }
        dialog?.dismiss()
    }

    override fun onCrossAccess() {
    }
}
