package engine.app.adshandler

import app.ads.request.ResponseListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener

/**
 * Logs the engine backend's answer to an in-app purchase report and AppLovin ad clicks.
 * getInstance gives AHandler's singleton.
 */
class MultiAdHandler(val type: Int) : ResponseListener, AppLovinAdClickListener {

    override fun onStringResponse(message: String?, i: Int) {
        println("response INApp Failed  $message");
    }

    override fun onObjectResponse(o: Any?, i: Int) {
        println("response INApp ok $o")
    }

    override fun adClicked(ad: AppLovinAd?) {
        println("AppLovinAdsProvider.adClicked");

    }


    companion object {
        @JvmField
        var defaultInstance: MultiAdHandler? = null

        @JvmField
        var cachedInstance: AHandler? = null

        @JvmStatic
        fun getInstance(): AHandler {
            if (cachedInstance == null) {
                // Double-checked lazy creation of the shared instance.
                synchronized(
                    AHandler::class.java
                ) {
                    if (cachedInstance == null) {
                        cachedInstance =
                            AHandler.getInstance()
                    }
                }
            }
            return cachedInstance!!
        }
    }
}
