package engine.app.adshandler

import android.app.Activity
import engine.app.enginev4.AdsEnum
import engine.app.listener.AppFullAdsListener
import engine.app.listener.OnCacheFullAdLoaded
import app.ads.helper.ProviderState
import logging.LogHelper

class LaunchCacheFullAdsListener(val providerState: ProviderState, val activity: Activity, val adHandler: AHandler, val onLoaded: OnCacheFullAdLoaded?, val id:String?): AppFullAdsListener {
    override fun onFullAdLoaded() {
        // Only a successful load reaches the optional callback. Failure and close never do.
        onLoaded?.onCacheFullAd()
        println("NewEngine loadLaunchCacheFullAds onFullAdLoaded")


    }

    override fun onFullAdFailed(mAdsEnum: AdsEnum?, msg: String?) {

        // The shared counter is raised before reloading, so the reload sees the new attempt
        // number. This class sets no upper limit on retries.
        val attempt = ++providerState.attempts
        AHandler.loadLaunchCacheFullAds(providerState, activity, adHandler, onLoaded, id)
        LogHelper.appendAndLog(StringBuilder("NewEngine loadLaunchCacheFullAds onAdFailed ").append(attempt).append(" ").append(mAdsEnum).append(" msg "), msg, "AHandler")

    }
    override fun onFullAdClosed() {
        println("NewEngine loadLaunchCacheFullAds onFullAdClosed")
    }
}
