/*
 * Guards the ratio chip group: an empty selection is undone by re-checking the last chip, the soft
 * and sepia chips need a rewarded unlock unless fragment.isFromHistory is set, and any other chip
 * is taken at once. lastCheckedId is shared with ChipRewardCallback, which records and checks the
 * chip after the unlock.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.google.android.material.chip.ChipGroup
import com.galrifen.agechanger.seeyourfutureself.R
import engine.app.RewardedUtils
import kotlin.jvm.internal.Ref

/**
 * Keeps one ratio chip checked and asks for a rewarded unlock before a locked ratio chip
 * can be selected.
 */
class StyleChipCheckListener(
    private val lastCheckedId: Ref.IntRef,
    private val fragment: TextToImageFragment,
    private val isPrimary: Boolean,
) : ChipGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        // -1 means no chip is checked, so the group never stays empty.
        if (checkedId == -1) {
            group.check(lastCheckedId.element)
        } else {
            val chips = fragment.binding?.chipSection

            if (chips?.chipSoft?.id == checkedId || chips?.chipSepia?.id == checkedId) {
                if (!fragment.isFromHistory) {
                    // Clearing drops the locked chip while the prompt is open; ChipRewardCallback
                    // sets isFromHistory before re-checking it, so that re-check lands in the else
                    // branch below instead of prompting again.
                    group.clearCheck()
                    val rewardedUtils = RewardedUtils(fragment.activity)
                    rewardedUtils.showRewardedAndContinuePrompt(
                        "REWARDED_FEATURE_6",
                        if (isPrimary) fragment.getString(R.string.gain_access_to_all_high_resolution_ratios) else fragment.getString(
                            R.string.related_prompts_available
                        ),
                        R.drawable.ic_chip_rewarded,
                        fragment.isFeatureLocked("REWARDED_FEATURE_6"),
                        ChipRewardCallback(fragment, lastCheckedId, checkedId, group)
                    )
                } else {
                    lastCheckedId.element = checkedId
                    fragment.ratioOption = fragment.getRatioFromChipId(checkedId)
                }
            } else {
                lastCheckedId.element = checkedId
                fragment.ratioOption = fragment.getRatioFromChipId(checkedId)
            }
        }
    }
}
