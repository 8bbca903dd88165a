/*
 * Handles the main button of the non-buyer save/share dialog built by FinalPreviewClickListener.
 * Mode 0 is share and every other mode is save. Both log an event, then open the remove-ads prompt
 * when the captured rewardUnlocked flag is true, or else show a rewarded prompt for
 * REWARDED_FEATURE_8 whose RewardedSaveShareCallback performs the action once access is granted.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import android.view.View
import engine.app.RewardedUtils
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents

class ShareSaveClickListener(
    private val preview: FinalPreview,
    private val rewardUnlocked: Boolean,
    private val dialog: Dialog?,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> { // Share to Phone
                logGAEvents(preview.requireContext(), "FINAL_PREVIEW_SHARE_TO_PHONE")
                if (rewardUnlocked) {
                    preview.openRemoveAdsPrompt(EngineAnalyticsConstant.FINAL_PREV_PAGE)
                } else {
                    // The lock state handed to the prompt is read again at click time, while
                    // rewardUnlocked was fixed when the dialog was built.
                    RewardedUtils(preview.activity).showRewardedAndContinuePrompt(
                        "REWARDED_FEATURE_8",
                        preview.getString(2132017551),
                        2131231330,
                        preview.isFeatureLocked("REWARDED_FEATURE_8"),
                        RewardedSaveShareCallback("share", preview)
                    )
                }
                // The dialog closes right after the prompt is requested, whichever prompt opened.
                dialog?.dismiss()
            }
            else -> { // Save to Phone
                logGAEvents(preview.requireContext(), "FINAL_PREVIEW_SAVE_TO_PHONE")
                if (rewardUnlocked) {
                    preview.openRemoveAdsPrompt(EngineAnalyticsConstant.FINAL_PREV_PAGE)
                } else {
                    RewardedUtils(preview.activity).showRewardedAndContinuePrompt(
                        "REWARDED_FEATURE_8",
                        preview.getString(2132017551),
                        2131231330,
                        preview.isFeatureLocked("REWARDED_FEATURE_8"),
                        RewardedSaveShareCallback( "save",preview)
                    )
                }
                dialog?.dismiss()
            }

        }
    }
}
