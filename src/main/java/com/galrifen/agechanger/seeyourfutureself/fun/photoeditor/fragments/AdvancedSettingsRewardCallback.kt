package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import engine.app.RewardedUtils

/**
 * The HD quality's rewarded unlock (REWARDED_FEATURE_7): once granted, HD is chosen on the
 * advanced settings screen. Closing the prompt keeps SD.
 */
class AdvancedSettingsRewardCallback(private val settings: AdvancedSettings) : RewardedUtils.RewardedContinueCallback {
    override fun onFeatureAccess() = settings.applyToggleOn()

    override fun onCrossAccess() {
    }
}
