/*
 * Retries a navigation open-ad cache load on each failure. It raises the shared attempt count,
 * calls AHandler.loadNavigationCacheOpenAds with the same state and logs the new count; load and
 * close events only print.
 */
package engine.app.adshandler

import android.app.Activity
import android.util.Log
import engine.app.enginev4.AdsEnum
import engine.app.listener.AppFullAdsListener
import app.ads.helper.ProviderState

class NavigationCacheOpenAdsListener(val providerState: ProviderState, val activity: Activity,  val adHandler: AHandler): AppFullAdsListener {
    override fun onFullAdLoaded() {
        println("AHandler.loadNavigationCacheOpenAds")

    }

    override fun onFullAdFailed(mAdsEnum: AdsEnum?, msg: String?) {

        // attempt is the count after the increment, which is the value logged.
        val attempt = ++providerState.attempts
        AHandler.loadNavigationCacheOpenAds(providerState, activity, adHandler)
        Log.d("AHandler", StringBuilder("NewEngine loadNavigationCacheOpenAds onAdFailed ").append(attempt).append(" ").append(mAdsEnum).append(" msg ").append(msg).toString())

    }
    override fun onFullAdClosed() {
        println("AHandler.onFullAdClosed")
    }
}
