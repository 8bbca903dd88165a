/*
 * Keeps retrying a navigation full ad cache load: each failure raises the shared attempt count and
 * calls AHandler.loadNavigationCacheFullAds again with the same state and id, while load and close
 * only print to standard output.
 */
package engine.app.adshandler

import android.app.Activity
import android.util.Log
import engine.app.enginev4.AdsEnum
import engine.app.listener.AppFullAdsListener
import app.ads.helper.ProviderState

class NavigationCacheFullAdsListener(val providerState: ProviderState, val activity: Activity, val adHandler: AHandler, val id:String?): AppFullAdsListener {
    override fun onFullAdLoaded() {
        println("BBB AHandler.onFullAdLoaded")


    }

    override fun onFullAdFailed(mAdsEnum: AdsEnum?, msg: String?) {

        // This listener checks no limit; it only raises the count before handing the state back.
        val attempt = ++providerState.attempts
        AHandler.loadNavigationCacheFullAds(providerState, activity, adHandler, id)
        Log.d("AHandler", StringBuilder("NewEngine loadNavigationCacheFullAds onAdFailed ").append(attempt).append(" ").append(mAdsEnum).append(" msg ").append(msg).toString())

    }
    override fun onFullAdClosed() {
        println("BBB AHandler.onFullAdClosed")
    }
}
