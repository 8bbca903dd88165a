/*
 * Forwards app-open ad events to an optional outer listener and logs them. On failure it counts
 * the attempt in the shared ProviderState and asks AHandler.loadAppOpenAds to try again with that
 * same state.
 */
package engine.app.adshandler

import android.app.Activity
import android.util.Log
import engine.app.enginev4.AdsEnum
import engine.app.listener.AppFullAdsListener
import app.ads.helper.ProviderState

class AppOpenAdsListener(val providerState: ProviderState, val activity: Activity, val adHandler: AHandler, val listener: AppFullAdsListener?): AppFullAdsListener {
    override fun onFullAdLoaded() {
        listener?.onFullAdLoaded()
        Log.d("AHandler",  "NewEngine  loadAppOpenAds onFullAdLoaded")

    }

    override fun onFullAdFailed(mAdsEnum: AdsEnum?, msg: String?) {

        // Raised before the reload so the next load sees the new count; the outer listener hears
        // of the failure only after the retry has started.
        providerState.attempts++
        AHandler.loadAppOpenAds(providerState, activity, adHandler, listener)
        listener?.onFullAdFailed(mAdsEnum, msg)
        Log.d("AHandler",  "NewEngine  loadAppOpenAds onFullAdFailed ${providerState.attempts} ${mAdsEnum!!.name} msg $msg")

    }
    override fun onFullAdClosed() {
        listener?.onFullAdClosed()
        Log.d("AHandler",  "NewEngine  loadAppOpenAds onFullAdClosed")

    }
}
