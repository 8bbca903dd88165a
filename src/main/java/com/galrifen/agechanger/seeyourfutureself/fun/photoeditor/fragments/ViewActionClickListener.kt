/*
 * Dispatches a view click on actionType, casting fragment and payload to what each branch expects:
 * 0 saves a history image, 1 opens or commits the AdvancedSettings theme panel, 2 checks the
 * Create AI prompt and routes it to a premium dialog or a rewarded prompt, and any other value
 * reshapes the image preview header after a dislike. A code paired with the wrong fragment or
 * payload fails with a ClassCastException only when clicked. Branch 2 runs its checks in order:
 * network, non-blank text, restricted words, then the style group.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.binding2.HeaderBinding
import app.binding2.FragmentAdvancedSettingsBinding
import app.binding2.FragmentCreateAiBinding
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils2
import engine.app.RewardedUtils
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.serviceprovider.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewActionClickListener(
    @JvmField val fragment: BaseFragment,
    @JvmField val payload: Any?,
    @JvmField val actionType: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                fragment as HistoryImagePreviewFragment
                // The payload for this code is the Dialog that saveImageToGallery receives.
                fragment.saveImageToGallery(payload as Dialog)
            }
            1 -> {
                fragment as AdvancedSettings
                val binding = payload as FragmentAdvancedSettingsBinding
                // Two-step toggle: a first click, with toggleActive false, opens the theme panel
                // and sets the flag; later clicks save when hasChanges is true and collapse
                // otherwise. This branch never clears toggleActive itself.
                if (fragment.toggleActive) {
                    if (fragment.hasChanges) {
                        fragment.saveChanges()
                    } else {
                        fragment.collapseSettings()
                    }
                } else {
                    // The theme icon comes from the fragment's own binding, while the container
                    // and label come from the payload binding.
                    val themeView: View? = fragment.binding?.theme as AppCompatImageView?
                    themeView?.visibility = View.GONE
                    (binding.themeContainer as ConstraintLayout).visibility = View.VISIBLE
                    val color = ColorStateList.valueOf(Color.parseColor("#DCDCDC"))
                    (binding.themeLabel as ConstraintLayout).backgroundTintList = color
                    fragment.toggleActive = true
                }
            }
            2 -> {
                fragment as CreateAIFragment
                val binding = payload as FragmentCreateAiBinding
                fragment.logGAEvents("CREATE_AI_GENERATE")
                // Without a connection only the no-internet toast appears and the prompt is not
                // checked.
                if (Utils.isNetworkConnected(fragment.context)) {
                    val editText = binding.searchBar as AppCompatEditText
                    val text: CharSequence? = editText.text
                    // The prompt needs a non-blank character: "   " has length 3 but trims to 0,
                    // so it gets the enter_prompt toast.
                    if (text != null && text.length > 0 && editText.text.toString().trim().length > 0) {
                        val ctx = fragment.context
                        if (ctx != null) {
                            // The text sent on is read again from the fragment's own binding, not
                            // from the payload binding checked above.
                            val inputText = (fragment.binding.searchBar as AppCompatEditText).text.toString()
                            // A restricted word stops here and only opens ImageUtils2's share
                            // dialog.
                            if (ImageUtils2.containsRestrictedWord(ctx as ContextWrapper, inputText)) {
                                fragment.activity?.let { ImageUtils2.showShareDialog(it) }
                            } else {
                                val source = fragment.styleGroupId
                                // With styleGroupId 0 the click does nothing further; 1 to 3 map
                                // to their REWARDED_FEATURE keys, e.g. 2 gives REWARDED_FEATURE_2,
                                // and any other value gets an empty key.
                                if (source != 0) {
                                    val featureKey = when (source) {
                                        1 -> "REWARDED_FEATURE_1"
                                        2 -> "REWARDED_FEATURE_2"
                                        3 -> "REWARDED_FEATURE_3"
                                        else -> ""
                                    }
                                    // A feature locked to buyers shows the premium dialog; any other
                                    // goes through the rewarded prompt, whose callback receives the
                                    // same key.
                                    if (fragment.isFeatureLocked(featureKey)) {
                                        fragment.showImageDialog(
                                            fragment.placeholderRes,
                                            EngineAnalyticsConstant.CREATE_WITH_AI_PAGE
                                        )
                                    } else {
                                        // CreateAiRewardCallback receives the fragment and the
                                        // prompt text.
                                        val rewardedUtils = RewardedUtils(fragment.activity)
                                        // The lock check here always passes false, because this
                                        // branch is only reached when the feature is not locked.
                                        rewardedUtils.showRewardedAndContinuePrompt(
                                            featureKey,
                                            fragment.getString(R.string.rewardPromptMessage),
                                            R.drawable.ic_air,
                                            fragment.isFeatureLocked(featureKey),
                                            CreateAiRewardCallback(fragment, inputText)
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(fragment.context, fragment.getString(R.string.enter_prompt), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(fragment.context, fragment.getString(R.string.no_internet_available), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Any code other than 0, 1 or 2 ends up here: headerLayout is hidden and
                // subtitleView shown, both radio buttons are tinted black, and selection changes
                // in titleView go to ImagePreviewCheckListener with the same binding.
                fragment as ImagePreviewFragment
                val binding = payload as HeaderBinding
                fragment.logGAEvents("REPORT_DISLIKE_BTN")
                (binding.headerLayout as ConstraintLayout).visibility = View.GONE
                (binding.subtitleView as ConstraintLayout).visibility = View.VISIBLE
                val tint = ColorStateList.valueOf(Color.BLACK)
                (binding.bodyView as AppCompatRadioButton).buttonTintList = tint
                (binding.closeView as AppCompatRadioButton).buttonTintList = ColorStateList.valueOf(Color.BLACK)
                val checkListener = ImagePreviewCheckListener(binding, fragment)
                (binding.titleView as RadioGroup).setOnCheckedChangeListener(checkListener)
            }
        }
    }
}
