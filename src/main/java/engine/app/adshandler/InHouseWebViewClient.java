/*
 * Treats an HTTP authentication request inside an in-house ad WebView as a load failure. The mode
 * decides the target type. Mode 0 holds the full-page promo Activity and reports to the static
 * FullPagePromo listener. Any other mode holds an AdLoadListener and reports ADS_INHOUSE to it.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import adlistener.AdListener2;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public final class InHouseWebViewClient extends WebViewClient {
    public final int mode;
    public final Object target;

    public InHouseWebViewClient(Object target, int i) {
        super();
        this.mode = i;
        this.target = target;
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String str, String str2) {
        switch (this.mode) {
            case 0:
                // The base WebViewClient implementation cancels the authentication request before
                // the failure is reported.
                super.onReceivedHttpAuthRequest(webView, httpAuthHandler, str, str2);
                // The activity is finished only when a listener is registered. Otherwise the
                // request is just cancelled and the screen stays open.
                if (FullPagePromo.fullAdsListener != null) {
                    AppFullAdsListener listener = FullPagePromo.fullAdsListener;
                    AdsEnum adsEnum = AdsEnum.FULL_ADS_INHOUSE;
                    listener.onFullAdFailed(adsEnum, "failed in house");
                    ((Activity) this.target).finish();
                    FullPagePromo.fullAdsListener = null;
                    return;
                }
                return;
            default:
                super.onReceivedHttpAuthRequest(webView, httpAuthHandler, str, str2);
                AdsEnum adsEnum2 = AdsEnum.ADS_INHOUSE;
                ((AdLoadListener) this.target).onAdFailed(adsEnum2, "failed in house");
                return;
        }
    }
}
