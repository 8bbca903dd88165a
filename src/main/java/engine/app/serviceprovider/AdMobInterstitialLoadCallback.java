/*
 * Receives the result of an AdMob interstitial load, logs it to analytics, and publishes it
 * through the shared AdsManager.target field, which AdMobFullScreenCallback clears once the ad is
 * shown. notifyListener decides whether the AppFullAdsListener hears about the result; when it is
 * false only the analytics event and the shared field change.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public final class AdMobInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AdsManager owner;
    public final String eventPrefix;
    public final Context context;
    public final boolean notifyListener;
    public final AppFullAdsListener listener;

    public AdMobInterstitialLoadCallback(AdsManager manager, Context ctx, String prefix, boolean notify, AppFullAdsListener callback) {
        this.owner = manager;
        this.context = ctx;
        this.eventPrefix = prefix;
        this.notifyListener = notify;
        this.listener = callback;
    }

    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);

        String prefix = eventPrefix;
        EngineAnalyticsConstant.Companion companion = EngineAnalyticsConstant.Companion;
        String analyticsEvent = prefix + companion.getFULL_ADS() + companion.getFAILED() + adError.getMessage();
        AppAnalyticsKt.logGAEvents(context, analyticsEvent);

        // A failed load leaves the manager with no ad, even if an earlier load had stored one.
        owner.target = null;

        // Failures are forwarded only when notification was requested, using the same message that
        // went into the analytics event.
        if (notifyListener) {
            listener.onFullAdFailed(AdsEnum.FULL_ADS_ADMOB, adError.getMessage());
        }

        Log.d("AdMobAds", "onAdFailedToLoad: " + adError.getCode());
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAd ad = interstitialAd;
        super.onAdLoaded(ad);

        String prefix = eventPrefix;
        EngineAnalyticsConstant.Companion companion = EngineAnalyticsConstant.Companion;
        // Success is logged under the REQUEST constant, following the same prefix plus FULL_ADS
        // naming as the failure event.
        String analyticsEvent = prefix + companion.getFULL_ADS() + companion.getREQUEST();
        AppAnalyticsKt.logGAEvents(context, analyticsEvent);

        // The new ad replaces whatever the manager held before.
        owner.target = ad;

        if (notifyListener) {
            listener.onFullAdLoaded();
        }
    }
}
