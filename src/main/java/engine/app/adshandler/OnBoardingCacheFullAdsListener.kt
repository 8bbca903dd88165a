/*
 * Retries caching an onboarding full ad: every failure raises the shared attempt count and calls
 * AHandler.loadOnBoardingCacheFullAds with the same state and id, while load and close only print
 * messages.
 */
package engine.app.adshandler

import android.app.Activity
import android.util.Log
import engine.app.enginev4.AdsEnum
import engine.app.listener.AppFullAdsListener
import app.ads.helper.ProviderState

class OnBoardingCacheFullAdsListener(val providerState: ProviderState, val activity: Activity, val adHandler: AHandler,  val id:String?): AppFullAdsListener {
    override fun onFullAdLoaded() {
        println("BBB AHandler.onFullAdLoaded OnBoarding")


    }

    override fun onFullAdFailed(mAdsEnum: AdsEnum?, msg: String?) {

        // Counted before the reload so the new call sees this failure.
        val attempt = ++providerState.attempts
        AHandler.loadOnBoardingCacheFullAds(providerState, activity, adHandler, id)
        Log.d("AHandler", StringBuilder("NewEngine loadOnBoardingCacheFullAds onAdFailed  ").append(attempt).append(" ").append(mAdsEnum).append(" msg ").append(msg).toString())

    }
    override fun onFullAdClosed() {
        println("BBB AHandler.onFullAdClosed OnBoarding")
    }
}
