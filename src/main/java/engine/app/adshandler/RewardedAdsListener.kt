/*
 * Retries loading a rewarded ad after each failure by raising the shared attempt count and calling
 * AHandler.loadRewardedAds again with the same RewardHolder; load and close are only logged.
 */
package engine.app.adshandler

import android.app.Activity
import android.util.Log
import engine.app.enginev4.AdsEnum
import engine.app.listener.AppFullAdsListener
import reward.RewardHolder
import app.ads.helper.ProviderState

class RewardedAdsListener(val providerState: ProviderState, val rewardHolder: RewardHolder, val activity: Activity,  val adHandler: AHandler): AppFullAdsListener {
    override fun onFullAdLoaded() {
        Log.d("AHandler",  "NewEngine  loadRewardedAds onFullAdLoaded")

    }

    override fun onFullAdFailed(mAdsEnum: AdsEnum?, msg: String?) {

        // The log below reads attempts after this increment, so it shows one more than the count
        // before this failure.
        providerState.attempts++
        AHandler.loadRewardedAds(providerState, rewardHolder,activity, adHandler)
        Log.d("AHandler",  "NewEngine  loadRewardedAds onFullAdFailed ${providerState.attempts} ${mAdsEnum!!.name} msg $msg")

    }
    override fun onFullAdClosed() {
        Log.d("AHandler",  "NewEngine  loadRewardedAds onFullAdClosed")

    }
}
