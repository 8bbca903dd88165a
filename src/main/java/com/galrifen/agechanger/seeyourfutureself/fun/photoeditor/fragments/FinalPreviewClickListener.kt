/*
 * Handles clicks on the final preview screen, choosing by the action given at construction: 0
 * saves, 1 shares and any other value navigates up. Users for whom Slave.hasPurchased is true get
 * the save or share coroutine launched at once in the fragment's lifecycleScope. Everyone else
 * gets a centered dialog showing the image, whose content area and title view are wired to
 * ShareSaveClickListener and ShareSaveDialogClickListener; the save case passes mode 1 and the
 * share case mode 0 to both.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import androidx.navigation.fragment.NavHostFragment

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding2.SearchBinding
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.DismissClickListener
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.server.v2.Slave
import kotlinx.coroutines.launch

class FinalPreviewClickListener(
    private val preview: FinalPreview,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> { // Save to Phone
                // Purchase is checked on each click, so a purchase made while the screen is open
                // takes effect on the next tap.
                if (Slave.hasPurchased(preview.context)) {
                    logGAEvents(preview.requireContext(), "FINAL_PREVIEW_SAVE_TO_PHONE")
                    val localImagePath = preview.imagePath
                    // A null imagePath makes the tap do nothing beyond the analytics event.
                    if (localImagePath != null) {
                        preview.lifecycleScope.launch {
                            preview.saveToPhone(localImagePath)
                        }
                    }
                } else {
                    val dialogBinding = SearchBinding.inflate(preview.layoutInflater)
                    // The dialog is null when the fragment has no context; the views are still
                    // filled in, but show() is skipped.
                    val dialog = preview.context?.let {
                        BaseFragment.createCenteredDialog(it, dialogBinding.rootLayout)
                    }
                    dialogBinding.inputView.visibility = View.GONE
                    dialogBinding.contentLayout.visibility = View.VISIBLE
                    val uri = Uri.parse(preview.imagePath)
                    dialogBinding.avatarView.setImageURI(uri)

                    // The isFeatureLocked result decides two things: a true value shows leftIcon
                    // and a full-screen ad now, and the same value is handed on, so
                    // ShareSaveClickListener opens the remove-ads prompt instead of the rewarded
                    // prompt.
                    val ratingUnlocked = preview.isFeatureLocked("REWARDED_FEATURE_8")
                    if (ratingUnlocked) {
                        dialogBinding.leftIcon.visibility = View.VISIBLE
                        preview.showFullAd(EngineAnalyticsConstant.FINAL_PREV_PAGE, "default")
                    }

                    dialogBinding.titleText.text = preview.getString(2132017855)
                    dialogBinding.footerText.text = preview.getString(2132017851)
                    dialogBinding.caption.text = preview.getString(2132017635)

                    // Mode 1 selects the save branch in both listeners, so this dialog acts as a
                    // save dialog.
                    dialogBinding.contentLayout.setOnClickListener(ShareSaveClickListener(preview, ratingUnlocked, dialog, 1))
                    dialogBinding.titleView.setOnClickListener(ShareSaveDialogClickListener(preview, dialog, 1))
                    dialogBinding.premiumButton.text = preview.getString(2132017854)

                    dialogBinding.iconView.setOnClickListener(DismissClickListener(dialog, 3))
                    dialog?.show()
                }
            }
            1 -> { // Share to Phone
                // Unlike save, the share event is logged before the purchase check, so it fires
                // for buyers and non-buyers alike.
                logGAEvents(preview.requireContext(), "FINAL_PREVIEW_SHARE")
                if (Slave.hasPurchased(preview.context)) {
                    preview.lifecycleScope.launch {
                        preview.shareToPhone()
                    }
                } else {
                    // Same dialog as the save case, differing only in its text resources, in
                    // passing mode 0 (share) to both listeners and in passing 2 to
                    // DismissClickListener.
                    val dialogBinding = SearchBinding.inflate(preview.layoutInflater)
                    val dialog = preview.context?.let {
                        BaseFragment.createCenteredDialog(it, dialogBinding.rootLayout)
                    }
                    dialogBinding.inputView.visibility = View.GONE
                    dialogBinding.contentLayout.visibility = View.VISIBLE
                    val uri = Uri.parse(preview.imagePath)
                    dialogBinding.avatarView.setImageURI(uri)

                    val ratingUnlocked = preview.isFeatureLocked("REWARDED_FEATURE_8")
                    if (ratingUnlocked) {
                        dialogBinding.leftIcon.visibility = View.VISIBLE
                        preview.showFullAd(EngineAnalyticsConstant.FINAL_PREV_PAGE, "default")
                    }

                    dialogBinding.titleText.text = preview.getString(2132017883)
                    dialogBinding.footerText.text = preview.getString(2132017879)
                    dialogBinding.caption.text = preview.getString(2132017636)

                    dialogBinding.contentLayout.setOnClickListener(ShareSaveClickListener(preview, ratingUnlocked, dialog, 0))
                    dialogBinding.titleView.setOnClickListener(ShareSaveDialogClickListener(preview, dialog, 0))
                    dialogBinding.premiumButton.text = preview.getString(2132017882)

                    dialogBinding.iconView.setOnClickListener(DismissClickListener(dialog, 2))
                    dialog?.show()
                }
            }
            else -> {
                // Any action other than 0 or 1 goes back one destination in the navigation graph.
                NavHostFragment.findNavController(preview).navigateUp()
            }
        }
    }
}
