/*
 * Reports an AdMob full-screen ad's lifecycle to analytics and to an AppFullAdsListener, and keeps
 * AdsManager in step with it. Once the ad is shown, owner.target is cleared so the same ad is not
 * kept. After dismissal the listener hears first, then a fresh load starts through
 * owner.loadFullAd unless reloadOnDismiss is true. Each analytics event name is eventPrefix joined
 * directly with constants from EngineAnalyticsConstant, with no separator added here.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public final class AdMobFullScreenCallback extends FullScreenContentCallback {

    public final AdsManager owner;
    public final String eventPrefix;
    public final Activity activity;
    /**
     * When false, dismissal triggers a new load with the same prefix, ad unit id and listener;
     * when true, nothing is loaded after dismissal.
     */
    public final boolean reloadOnDismiss;
    public final AppFullAdsListener listener;
    public final String adUnitId;

    public AdMobFullScreenCallback(AdsManager manager, Activity act, String prefix, AppFullAdsListener callback, boolean reloadOnly, String id) {
        this.owner = manager;
        this.activity = act;
        this.eventPrefix = prefix;
        this.listener = callback;
        this.reloadOnDismiss = reloadOnly;
        this.adUnitId = id;
    }

    public void onAdClicked() {
        super.onAdClicked();

        String prefix = eventPrefix;
        EngineAnalyticsConstant.Companion companion = EngineAnalyticsConstant.Companion;
        String analyticsEvent = prefix + companion.getFULL_ADS() + companion.getCLICK();
        AppAnalyticsKt.logGAEvents(activity, analyticsEvent);
    }

    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();

        // The shown ad is dropped from the manager, so owner.target stays null until a later load
        // succeeds and sets it again.
        owner.target = null;

        Log.d("AdMobAds", "onAdShowedFullScreenContent: ");
    }

    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        // The listener is told about the close before the reload starts, so it is never left
        // waiting on the new request.
        listener.onFullAdClosed();

        if (!reloadOnDismiss) {
            AppFullAdsListener callback = listener;
            // The last argument is false, and adUnitId is reused, so the reload asks for the same
            // ad unit as the ad that was just closed.
            owner.loadFullAd(activity, eventPrefix, adUnitId, callback, false);
        }
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);

        String prefix = eventPrefix;
        EngineAnalyticsConstant.Companion companion = EngineAnalyticsConstant.Companion;
        // The raw error message is appended to the event name, so each distinct message is logged
        // as its own event.
        String analyticsEvent = prefix + companion.getFULL_ADS() + companion.getFAILED() + adError.getMessage();
        AppAnalyticsKt.logGAEvents(activity, analyticsEvent);

        listener.onFullAdFailed(AdsEnum.FULL_ADS_ADMOB, adError.getMessage());

        Log.d("AdMobAds", "onAdFailedToShowFullScreenContent: " + adError.getCode());
    }

    /**
     * Unlike the other callbacks here, the event is logged before the superclass call.
     */
    public void onAdImpression() {
        String prefix = eventPrefix;
        EngineAnalyticsConstant.Companion companion = EngineAnalyticsConstant.Companion;
        String analyticsEvent = prefix + companion.getFULL_ADS() + companion.getIMPRESSION();
        AppAnalyticsKt.logGAEvents(activity, analyticsEvent);
        super.onAdImpression();
    }
}
