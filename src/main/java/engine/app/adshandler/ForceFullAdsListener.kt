/*
 * Retries force full ads after each failure by raising the shared attempt count and calling
 * AHandler.loadForceFullAds again with the same state and id; load and close events are ignored.
 */
package engine.app.adshandler

import android.app.Activity
import android.util.Log
import engine.app.enginev4.AdsEnum
import engine.app.listener.AppFullAdsListener
import app.ads.helper.ProviderState

class ForceFullAdsListener(val providerState: ProviderState, val activity: Activity, val adHandler: AHandler, val id:String?): AppFullAdsListener {
    override fun onFullAdLoaded() {

    }

    override fun onFullAdFailed(mAdsEnum: AdsEnum?, msg: String?) {

        // Pre-increment, so attempt holds the new count: a count of 0 becomes 1 and 1 is logged.
        val attempt = ++providerState.attempts
        AHandler.loadForceFullAds(providerState, activity, adHandler, id)
        Log.d("AHandler", StringBuilder("NewEngine loadForceFullAds onAdFailed ").append(attempt).append(" ").append(mAdsEnum).append(" msg ").append(msg).toString())

    }

    override fun onFullAdClosed() {

    }
}
