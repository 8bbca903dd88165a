package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.google.android.material.chip.ChipGroup
import engine.app.RewardedUtils
import kotlin.jvm.internal.Ref

/**
 * Selects [checkedId] in [group] once the rewarded unlock grants access;
 * on cross access the chip [lastCheckedId] is checked again.
 */
class ChipRewardCallback(
    private val fragment: TextToImageFragment,
    private val lastCheckedId: Ref.IntRef,
    private val checkedId: Int,
    private val group: ChipGroup,
) : RewardedUtils.RewardedContinueCallback {

    override fun onFeatureAccess() {
        // Set before checking the chip: group.check calls the listener again, which then accepts
        // the chip instead of prompting a second time.
        fragment.isFromHistory = true
        lastCheckedId.element = checkedId
        group.check(checkedId)
        fragment.ratioOption = fragment.getRatioFromChipId(checkedId)
    }

    override fun onCrossAccess() {
        group.check(lastCheckedId.element)
    }
}
