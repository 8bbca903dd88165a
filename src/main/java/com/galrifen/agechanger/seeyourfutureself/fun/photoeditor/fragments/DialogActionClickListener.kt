/*
 * Turns a click on a dialog button into one of four fragment actions chosen by actionType: 0
 * shares a history image, 1 handles a report submit on the image preview, 2 opens the remove-ads
 * prompt, and any other value saves a history image behind a rewarded prompt. Fragment and payload
 * are cast in onClick to the types each branch expects, so a mismatched code, fragment or payload
 * fails with a ClassCastException at click time. Branches 1, 2 and the default dismiss the dialog
 * themselves, while branch 0 passes it to shareImage instead.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.lifecycleScope
import app.binding2.HeaderBinding
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import engine.app.RewardedUtils
import engine.app.analytics.logGAEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * Private, so instances come only from the secondary constructors; the report constructor fixes
 * actionType at 1.
 */
class DialogActionClickListener private constructor(
    @JvmField val actionType: Int,
    @JvmField val fragment: BaseFragment,
    @JvmField val payload: Any?,
    @JvmField val dialog: Dialog?,
) : View.OnClickListener {

    constructor(
        fragment: BaseFragment,
        payload: Serializable?,
        dialog: Dialog?,
        actionType: Int,
    ) : this(actionType, fragment, payload, dialog)

    // Report dialog of ImagePreviewFragment
    constructor(
        fragment: ImagePreviewFragment,
        dialog: Dialog?,
        payload: HeaderBinding,
    ) : this(1, fragment, payload, dialog)

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                fragment as HistoryImagePreviewFragment
                fragment.shareImage(payload as String, dialog)
            }
            1 -> {
                fragment as ImagePreviewFragment
                val binding = payload as HeaderBinding
                fragment.logGAEvents("REPORT_SUBMIT")
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                // Launched on the view's lifecycle scope, so the deletion runs without holding up
                // the UI reset below and is cancelled if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch { fragment.deleteImageFromDB() }
                if (!fragment.keepState) {
                    fragment.sharedViewModel().setProcessing(false)
                }
                fragment.setButtonsEnabled(true)
                dialog?.dismiss()

                (binding.iconView as AppCompatImageButton).visibility = View.VISIBLE
                (binding.footerView as AppCompatImageButton).visibility = View.VISIBLE
            }
            2 -> {
                fragment.openRemoveAdsPrompt(payload as String)
                dialog?.dismiss()
            }
            else -> {
                // Reached for any code other than 0, 1 or 2; the payload must be a List, which is
                // handed with the tag "share" to HistoryRewardCallback.
                fragment as HistoryImagePreviewFragment
                val data = payload as List<*>
                fragment.logGAEvents("FINAL_PREVIEW_SAVE_TO_PHONE")
                RewardedUtils(fragment.activity).showRewardedAndContinuePrompt(
                    "REWARDED_FEATURE_8",
                    fragment.getString(R.string.rewardPromptMessage),
                    R.drawable.ic_air,
                    fragment.isFeatureLocked("REWARDED_FEATURE_8"),
                    HistoryRewardCallback("share", fragment, data)
                )
                dialog?.dismiss()
            }
        }
    }
}
