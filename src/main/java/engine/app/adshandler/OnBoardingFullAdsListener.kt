/*
 * Steps the onboarding full ad through the providers counted by Slave.SUGGESTED_ADS_providers.
 * Each failure raises the shared attempt count, then either starts
 * AHandler.loadOnBoardingFullAdsOnLaunch again or, once the count reaches that list's size, hands
 * off to AHandler.handleFullAdsClosed. Closing a shown ad takes the same handleFullAdsClosed path
 * with the same onAdClose.
 */
package engine.app.adshandler

import android.app.Activity
import android.util.Log
import engine.app.enginev4.AdsEnum
import engine.app.listener.AppFullAdsCloseListner
import engine.app.listener.AppFullAdsListener
import engine.app.server.v2.Slave
import app.ads.helper.ProviderState

class OnBoardingFullAdsListener(val providerState: ProviderState, val activity: Activity, val adHandler: AHandler, val onAdClose: AppFullAdsCloseListner?, val id:String?): AppFullAdsListener {
    override fun onFullAdLoaded() {
        println("NewEngine loadFullAdsOnLaunch onBoarding onFullAdLoaded")
    }

    override fun onFullAdFailed(mAdsEnum: AdsEnum?, msg: String?) {

        // Count before this failure; with 2 suggested providers, a failure at 0 retries and a
        // failure at 1 gives 2 >= 2 and closes. An empty list closes on the first failure.
        val totalFailed = providerState.attempts
        Log.d("AHandler",  "NewEngine loadFullAdsOnLaunch onBoarding onAdFailed $totalFailed $mAdsEnum msg $msg   ${Slave.SUGGESTED_ADS_providers.size}" )

        // Saved before the branch so the retry reads the updated count.
        providerState.attempts = totalFailed + 1
        // Give up and close once every suggested provider has failed
        if (totalFailed+1>= Slave.SUGGESTED_ADS_providers.size) {
            AHandler.handleFullAdsClosed(adHandler,activity,  onAdClose)
        } else {
            AHandler.loadOnBoardingFullAdsOnLaunch(
                providerState,
                activity,
                adHandler,
                onAdClose,
                id
            )
        }

    }
    override fun onFullAdClosed() {
        Log.d("Listener Error",  "NewEngine loadFullAdsOnLaunch onBoarding onAdClosed. $onAdClose")

        AHandler.handleFullAdsClosed(adHandler,activity,  onAdClose)
        Log.d("Listener Error",  "NewEngine loadFullAdsOnLaunch onBoarding onAdClosed. 111")
    }
}
