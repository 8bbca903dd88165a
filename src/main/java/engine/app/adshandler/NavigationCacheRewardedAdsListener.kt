/*
 * Links rewarded ad cache loading to a RewardedCallback: a load calls onLoaded, and a failure
 * raises the shared attempt count and re-runs AHandler.loadNavigationCacheRewardedAds with the
 * same callback, so a later success still reaches it.
 */
package engine.app.adshandler

import android.app.Activity
import android.util.Log
import engine.app.enginev4.AdsEnum
import engine.app.listener.AppFullAdsListener
import reward.RewardedCallback
import app.ads.helper.ProviderState

class NavigationCacheRewardedAdsListener(val providerState: ProviderState, val rewardedCallback: RewardedCallback, val activity: Activity,  val adHandler: AHandler): AppFullAdsListener {
    override fun onFullAdLoaded() {
        println("AHandler.loadNavigationCacheRewardedAds")
        rewardedCallback.onLoaded()

    }

    override fun onFullAdFailed(mAdsEnum: AdsEnum?, msg: String?) {

        val attempt = ++providerState.attempts
        // Failures are not passed to rewardedCallback; it hears only of a successful load.
        AHandler.loadNavigationCacheRewardedAds(providerState, rewardedCallback,activity, adHandler)
        Log.d("AHandler", StringBuilder("NewEngine loadNavigationCacheRewardedAds onAdFailed ").append(attempt).append(" ").append(mAdsEnum).append(" msg ").append(msg).toString())

    }
    override fun onFullAdClosed() {
        println("AHandler.onFullAdClosed")
    }
}
