/*
 * Handles two dialog buttons on the history screen, picked by the action number: 0 passes the
 * items as strings to shareImagesWithWatermark, any other value starts the rewarded save flow.
 * Sharing runs in a coroutine on the fragment's lifecycle scope and closes the dialog only after
 * that call returns. The save path logs an event, asks RewardedUtils for its prompt with a
 * HistoryRewardCallback holding the items, and closes the dialog right away.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import engine.app.RewardedUtils
import engine.app.analytics.logGAEvents
import kotlinx.coroutines.launch

class ShareDialogClickListener(
    private val fragment: HistoryFragment,
    private val items: List<Any>,
    private val dialog: Dialog?,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // lifecycleScope cancels the coroutine when the fragment is destroyed, and then
                // dismiss is not reached.
                fragment.lifecycleScope.launch {
                    fragment.shareImagesWithWatermark(items.map { it.toString() })
                    dialog?.dismiss()
                }
            }
            else -> { // Watch to Save (Download Gate)
                fragment.logGAEvents("FINAL_PREVIEW_SAVE_TO_PHONE")

                val activity = fragment.activity
                // The lock state is read at click time through isFeatureLocked, using the same
                // feature key as the prompt.
                RewardedUtils(activity).showRewardedAndContinuePrompt(
                    "REWARDED_FEATURE_8",
                    fragment.getString(2132017551),
                    2131231330,
                    fragment.isFeatureLocked("REWARDED_FEATURE_8"),
                    HistoryRewardCallback(fragment, items)
                )

                dialog?.dismiss()
            }
        }
    }
}
