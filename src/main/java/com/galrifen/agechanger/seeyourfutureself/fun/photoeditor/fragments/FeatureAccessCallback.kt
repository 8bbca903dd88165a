package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import engine.app.RewardedUtils

/**
 * Runs [action] once the rewarded prompt grants the feature (or no prompt is needed); closing the
 * prompt runs nothing.
 */
class FeatureAccessCallback(private val action: () -> Unit) : RewardedUtils.RewardedContinueCallback {
    override fun onFeatureAccess() = action()

    override fun onCrossAccess() {
    }
}
