/*
 * Handles preview menu clicks: code 0 shares and code 1 saves from an ImagePreviewFragment, and
 * any other code saves from a HistoryImagePreviewFragment. Each branch casts the held BaseFragment
 * and logs an event. When unlocked is true it opens the remove-ads prompt; otherwise it shows the
 * REWARDED_FEATURE_8 rewarded prompt with a callback specific to that branch. It then dismisses
 * the dialog. Pairing a code with the other fragment type throws ClassCastException before
 * anything is logged.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import android.view.View
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import engine.app.RewardedUtils
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents

class PreviewMenuClickListener(
    val fragment: BaseFragment,
    val unlocked: Boolean,
    val dialog: Dialog?,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val imagePreviewFragment = fragment as ImagePreviewFragment
                imagePreviewFragment.logGAEvents("FINAL_PREVIEW_SHARE_TO_PHONE")
                if (unlocked) {
                    imagePreviewFragment.openRemoveAdsPrompt(EngineAnalyticsConstant.FINAL_PREV_PAGE)
                } else {
                    // The lock flag is read from isFeatureLocked at click time. The share branch
                    // wraps ShareImageAction in a FeatureAccessCallback, whereas the save branches
                    // pass their callback directly.
                    RewardedUtils(imagePreviewFragment.activity).showRewardedAndContinuePrompt(
                        "REWARDED_FEATURE_8",
                        imagePreviewFragment.getString(R.string.process_image),
                        R.drawable.process_img_bg,
                        imagePreviewFragment.isFeatureLocked("REWARDED_FEATURE_8"),
                        FeatureAccessCallback(ShareImageAction(imagePreviewFragment))
                    )
                }
                // Runs on both paths, once the prompt call has returned.
                dialog?.dismiss()
            }

            1 -> {
                val imagePreviewFragment = fragment as ImagePreviewFragment
                imagePreviewFragment.logGAEvents("FINAL_PREVIEW_SAVE_TO_PHONE")
                if (unlocked) {
                    imagePreviewFragment.openRemoveAdsPrompt(EngineAnalyticsConstant.FINAL_PREV_PAGE)
                } else {
                    RewardedUtils(imagePreviewFragment.activity).showRewardedAndContinuePrompt(
                        "REWARDED_FEATURE_8",
                        imagePreviewFragment.getString(R.string.process_image),
                        R.drawable.process_img_bg,
                        imagePreviewFragment.isFeatureLocked("REWARDED_FEATURE_8"),
                        ImagePreviewSaveCallback(imagePreviewFragment)
                    )
                }
                dialog?.dismiss()
            }

            else -> {
                val historyFragment = fragment as HistoryImagePreviewFragment
                // Logs the same event name as the save branch above, so saves from both screens
                // are reported under one name.
                historyFragment.logGAEvents("FINAL_PREVIEW_SAVE_TO_PHONE")
                if (unlocked) {
                    historyFragment.openRemoveAdsPrompt(EngineAnalyticsConstant.FINAL_PREV_PAGE)
                } else {
                    // ShareOrSaveCallback receives the mode string save and a null third argument.
                    RewardedUtils(historyFragment.activity).showRewardedAndContinuePrompt(
                        "REWARDED_FEATURE_8",
                        historyFragment.getString(R.string.process_image),
                        R.drawable.process_img_bg,
                        historyFragment.isFeatureLocked("REWARDED_FEATURE_8"),
                        ShareOrSaveCallback("save", historyFragment, null)
                    )
                }
                dialog?.dismiss()
            }
        }
    }
}
