package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils2
import engine.app.RewardedUtils

/**
 * The history screens' rewarded share: once the reward (or a purchase) grants REWARDED_FEATURE_8,
 * the given image paths are shared as they are, without the watermark. Closing the prompt shares
 * nothing.
 */
class HistoryRewardCallback(
    private val fragment: BaseFragment,
    private val items: List<*>,
) : RewardedUtils.RewardedContinueCallback {

    // The history detail's form names its action; "share" is the only one it asks for
    constructor(action: String, fragment: BaseFragment, items: List<*>) : this(fragment, items)

    override fun onFeatureAccess() {
        val context = fragment.context ?: return
        ImageUtils2.shareImages(context, items.map { it.toString() })
    }

    override fun onCrossAccess() {
    }
}
