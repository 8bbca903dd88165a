/*
 * Steps the launch full ad through the providers counted by Slave.LAUNCH_FULL_ADS_providers. Each
 * failure counts an attempt and either starts another load or, once attempts reach the list size,
 * ends the flow through AHandler.handleFullAdsClosed. A shown ad that closes ends the flow the
 * same way, so the same close handling runs after a shown ad and after every provider has failed.
 */
package engine.app.adshandler

import android.app.Activity
import android.util.Log
import engine.app.enginev4.AdsEnum
import engine.app.listener.AppFullAdsCloseListner
import engine.app.listener.AppFullAdsListener
import engine.app.server.v2.Slave
import app.ads.helper.ProviderState

class LaunchFullAdsListener(val providerState: ProviderState, val activity: Activity, val adHandler: AHandler, val onAdClose: AppFullAdsCloseListner?, val id:String?): AppFullAdsListener {
    override fun onFullAdLoaded() {
        println("NewEngine loadFullAdsOnLaunch onFullAdLoaded")
    }

    override fun onFullAdFailed(mAdsEnum: AdsEnum?, msg: String?) {

        // Count before this failure; with 3 providers, failures at counts 0 and 1 retry, and the
        // failure at count 2 gives 3 >= 3 and closes. An empty list closes on the first failure.
        val totalFailed = providerState.attempts

        Log.d("AHandler",  "NewEngine loadFullAdsOnLaunch onAdFailed $totalFailed $mAdsEnum msg $msg   ${Slave.LAUNCH_FULL_ADS_providers.size}" )

        // Stored before the branch so the retry, or any later load, sees this failure counted.
        providerState.attempts = totalFailed + 1
        // Give up and close once every launch provider has failed
        if (totalFailed+1>= Slave.LAUNCH_FULL_ADS_providers.size) {
            AHandler.handleFullAdsClosed(adHandler,activity,  onAdClose)
        } else {
            AHandler.loadFullAdsOnLaunch(
                providerState,
                activity,
                adHandler,
                onAdClose,
                id
            )
        }

    }
    override fun onFullAdClosed() {
        Log.d("Listener Error",  "NewEngine loadFullAdsOnLaunch onAdClosed. $onAdClose")
        AHandler.handleFullAdsClosed(adHandler,activity,  onAdClose)
        Log.d("Listener Error",  "NewEngine loadFullAdsOnLaunch onAdClosed. 111")

    }
}
