/*
 * Tracks a launch full ad being cached. A successful load notifies the optional
 * OnCacheFullAdLoaded, and a failure raises the shared attempt count and re-runs
 * AHandler.loadLaunchCacheFullAds with the same callback and id.
 */
package engine.app.adshandler

import android.app.Activity
import android.util.Log
import engine.app.enginev4.AdsEnum
import engine.app.listener.AppFullAdsListener
import engine.app.listener.OnCacheFullAdLoaded
import app.ads.helper.ProviderState

class LaunchCacheFullAdsListener(val providerState: ProviderState, val activity: Activity, val adHandler: AHandler, val onLoaded: OnCacheFullAdLoaded?, val id:String?): AppFullAdsListener {
    override fun onFullAdLoaded() {
        // A null onLoaded skips notification without affecting the load.
        onLoaded?.onCacheFullAd()
        println("NewEngine loadLaunchCacheFullAds onFullAdLoaded")


    }

    override fun onFullAdFailed(mAdsEnum: AdsEnum?, msg: String?) {

        val attempt = ++providerState.attempts
        // The same onLoaded is passed on, so the caller is notified by whichever retry succeeds.
        AHandler.loadLaunchCacheFullAds(providerState, activity, adHandler, onLoaded, id)
        Log.d("AHandler", StringBuilder("NewEngine loadLaunchCacheFullAds onAdFailed ").append(attempt).append(" ").append(mAdsEnum).append(" msg ").append(msg).toString())

    }
    override fun onFullAdClosed() {
        println("NewEngine loadLaunchCacheFullAds onFullAdClosed")
    }
}
