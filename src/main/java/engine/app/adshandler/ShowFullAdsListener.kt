/*
 * Retries showing a full ad on failure. The shared attempt count goes up and AHandler.showFullAds
 * runs again with the same state and id, so each retry sees how many tries came before; load and
 * close are only logged.
 */
package engine.app.adshandler

import android.app.Activity
import android.util.Log
import engine.app.enginev4.AdsEnum
import engine.app.listener.AppFullAdsListener
import app.ads.helper.ProviderState

class ShowFullAdsListener(val providerState: ProviderState, val activity: Activity, val adHandler: AHandler, val id:String?): AppFullAdsListener {
    override fun onFullAdLoaded() {
        Log.d("AHandler",  "NewEngine  showFullAds onFullAdLoaded")

    }

    override fun onFullAdFailed(mAdsEnum: AdsEnum?, msg: String?) {

        // Raised before the retry call so showFullAds receives the updated count.
        providerState.attempts++
        AHandler.showFullAds(providerState, activity, adHandler, id)
        Log.d("AHandler",  "NewEngine  showFullAds onFullAdFailed ${providerState.attempts} ${mAdsEnum!!.name} msg $msg")

    }
    override fun onFullAdClosed() {
        Log.d("AHandler",  "NewEngine  showFullAds onFullAdClosed")

    }
}
