/*
 * Handles clicks for the history preview screen of HistoryImagePreviewFragment, and the action
 * number fixed at construction picks the behaviour. Action 0 confirms deletion, 1 saves and 2
 * shares, and both of these build a dialog offering a free choice and an unlock choice, unless
 * (for saving) the user has purchased. Actions 3 to 5 navigate back or swap two layouts, and any
 * other number toggles the info banner. The listener reads and writes the fragment's imagePath,
 * binding and showBanner, so it works only while the fragment and its view exist.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.dialog.DeleteDialog

import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.server.v2.Slave

import app.binding2.SearchBinding as DialogSaveShareBinding
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.DismissClickListener
import android.view.animation.Animation
import android.widget.LinearLayout
import engine.app.RewardedUtils

// One listener for several views of the history preview; action selects which one it serves
class PreviewActionListener(private val fragment: HistoryImagePreviewFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.logGAEvents("HISTORY_PREVIEW_DELETE")
                // The path is captured at click time, so the delete lambda uses this value even if
                // imagePath changes before the dialog confirms.
                val path = fragment.imagePath
                val dialog = DeleteDialog { fragment.deleteImage(path) }
                dialog.show(fragment.childFragmentManager, dialog.tag)
            }
            1 -> {
                // Purchasers skip the dialog and save straight away, and a null imagePath makes
                // the click do nothing.
                if (Slave.hasPurchased(fragment.context)) {
                    fragment.logGAEvents("HISTORY_SAVE_TO_PHONE")
                    fragment.imagePath?.let {
                        // The launch is tied to the fragment's lifecycleScope, so the save is
                        // cancelled if the fragment is destroyed.
                        fragment.lifecycleScope.launch { fragment.saveToPhone(it) }
                    }
                } else {
                    val dialogBinding = DialogSaveShareBinding.inflate(fragment.layoutInflater)
                    // The dialog is null when the fragment has no context, and the ?. calls below
                    // then make dismissing and showing no-ops.
                    val dialog = fragment.context?.let { BaseFragment.createCenteredDialog(it, dialogBinding.rootLayout) }
                    // The action button is hidden and the unlock row shown, leaving the unlock row
                    // and premiumButton as the two choices.
                    dialogBinding.actionButton.visibility = View.GONE
                    dialogBinding.unlockLayout.visibility = View.VISIBLE
                    dialogBinding.previewImage.setImageURI(Uri.parse(fragment.imagePath))
                    // The lock state is read once here, and it drives both the ad icon and the
                    // branch taken in the unlock click.
                    val rewarded = fragment.isFeatureLocked("REWARDED_FEATURE_8")
                    if (rewarded) {
                        dialogBinding.adIcon.visibility = View.VISIBLE
                        // The full-screen ad is requested while the dialog is built, before the
                        // user picks anything.
                        fragment.showFullAd(EngineAnalyticsConstant.FINAL_PREV_PAGE, "default")
                    }
                    dialogBinding.titleText.text = fragment.getString(2132017855)
                    dialogBinding.messageText.text = fragment.getString(2132017851)
                    dialogBinding.unlockText.text = fragment.getString(2132017635)
                    dialogBinding.unlockLayout.setOnClickListener {
                        fragment.logGAEvents("FINAL_PREVIEW_SAVE_TO_PHONE")
                        // Locked: the remove-ads prompt; otherwise the rewarded prompt, after which
                        // the picture is saved without the watermark.
                        if (rewarded) {
                            fragment.openRemoveAdsPrompt(EngineAnalyticsConstant.FINAL_PREV_PAGE)
                        } else {
                            RewardedUtils(fragment.activity).showRewardedAndContinuePrompt(
                                "REWARDED_FEATURE_8",
                                fragment.getString(R.string.process_image),
                                R.drawable.process_img_bg,
                                fragment.isFeatureLocked("REWARDED_FEATURE_8"),
                                ShareOrSaveCallback("save", fragment, null)
                            )
                        }
                        // The save dialog closes in both branches once the prompt has been opened.
                        dialog?.dismiss()
                    }
                    // The free choice saves the picture with the watermark
                    dialogBinding.premiumButton.setOnClickListener { fragment.lifecycleScope.launch { fragment.saveImageToGallery(dialog) } }
                    dialogBinding.premiumButton.text = fragment.getString(2132017854)
                    dialogBinding.iconView.setOnClickListener(DismissClickListener(dialog, 6))
                    dialog?.show()
                }
            }
            2 -> {
                fragment.logGAEvents("HISTORY_PREVIEW_SHARE")
                fragment.imagePath?.let {
                    // The non-null path is wrapped in a one-element list, which the reward
                    // callback receives.
                    val list = arrayListOf(it)
                    val path = fragment.imagePath
                    val dialogBinding = DialogSaveShareBinding.inflate(fragment.layoutInflater)
                    val dialog = fragment.context?.let { context -> BaseFragment.createCenteredDialog(context, dialogBinding.rootLayout) }
                    dialogBinding.actionButton.visibility = View.GONE
                    dialogBinding.unlockLayout.visibility = View.VISIBLE
                    if (list.size > 1) {
                        dialogBinding.previewImage.visibility = View.GONE
                        dialogBinding.previewBackground.visibility = View.GONE
                    } else {
                        dialogBinding.previewImage.visibility = View.VISIBLE
                        dialogBinding.previewBackground.visibility = View.VISIBLE
                        dialogBinding.previewImage.setImageURI(Uri.parse(list[0]))
                    }
                    // Unlike the save branch, the lock state is not stored, and it is looked up
                    // again inside the unlock click.
                    if (fragment.isFeatureLocked("REWARDED_FEATURE_8")) {
                        dialogBinding.adIcon.visibility = View.VISIBLE
                        // The ad is requested as the dialog is built, with "History" as the screen
                        // name.
                        fragment.showFullAd("History", "default")
                    }
                    dialogBinding.titleText.text = fragment.getString(2132017883)
                    dialogBinding.messageText.text = fragment.getString(2132017879)
                    dialogBinding.unlockText.text = fragment.getString(2132017636)
                    dialogBinding.unlockLayout.setOnClickListener {
                        fragment.logGAEvents("FINAL_PREVIEW_SAVE_TO_PHONE")
                        // The share unlock has no remove-ads branch, so it always opens the
                        // rewarded prompt with HistoryRewardCallback set to "share".
                        RewardedUtils(fragment.activity).showRewardedAndContinuePrompt(
                            "REWARDED_FEATURE_8",
                            fragment.getString(R.string.rewardPromptMessage),
                            R.drawable.ic_air,
                            fragment.isFeatureLocked("REWARDED_FEATURE_8"),
                            HistoryRewardCallback("share", fragment, list)
                        )
                        // Dismissed right after the prompt is shown, without waiting for the reward.
                        dialog?.dismiss()
                    }
                    // The free choice shares the picture with the watermark
                    dialogBinding.premiumButton.setOnClickListener { fragment.lifecycleScope.launch { fragment.shareImage(path as String, dialog) } }
                    dialogBinding.premiumButton.text = fragment.getString(2132017882)
                    dialogBinding.iconView.setOnClickListener(DismissClickListener(dialog, 5))
                    dialog?.show()
                }
            }
            3 -> {
                // Action 3 goes back one destination.
                fragment.findNavController().popBackStack()
            }
            4 -> {
                // Actions 4 and 5 are inverses: 4 hides bottomLayout and shows rootLayout, and 5
                // does the reverse.
                fragment.binding?.bottomLayout?.visibility = View.GONE
                fragment.binding?.rootLayout?.visibility = View.VISIBLE
            }
            5 -> {
                fragment.binding?.rootLayout?.visibility = View.GONE
                fragment.binding?.bottomLayout?.visibility = View.VISIBLE
            }
            else -> {
                // showBanner true means the banner is currently shown, so this tap slides it out,
                // while false slides it in.
                if (fragment.showBanner) {
                    fragment.binding?.let {
                        // The animation is loaded again on each tap, so each listener closes over
                        // the current binding.
                        val slideDown = AnimationUtils.loadAnimation(fragment.context, R.anim.fade_slide_down_y)
                        // The banner hides once it has slid out
                        slideDown.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {}
                            override fun onAnimationEnd(animation: Animation?) {
                                (it.infoLayout as LinearLayout).visibility = View.GONE
                            }
                            override fun onAnimationRepeat(animation: Animation?) {}
                        })
                        it.infoLayout.startAnimation(slideDown)
                    }
                } else {
                    fragment.binding?.let {
                        val slideUp =
                            AnimationUtils.loadAnimation(fragment.context, R.anim.fade_slide_up_y)
                        // The banner shows as it starts to slide in
                        slideUp.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                                (it.infoLayout as LinearLayout).visibility = View.VISIBLE
                            }
                            override fun onAnimationEnd(animation: Animation?) {}
                            override fun onAnimationRepeat(animation: Animation?) {}
                        })
                        it.infoLayout.startAnimation(slideUp)
                    }
                }
                // The flag flips on each tap, so the next tap takes the opposite branch.
                fragment.showBanner = !fragment.showBanner
            }
        }
    }
}
