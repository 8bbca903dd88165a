/*
 * Tracks one AdMob banner's lifecycle. Construction logs a request event, and clicks, impressions
 * and failures each log an analytics event named placement plus banner tag plus action. Only two
 * outcomes reach the caller's listener: a failure with its message, and a successful load, which
 * hands over the AdView so it can be shown. Close and open only call the base class.
 */
package engine.app.serviceprovider;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.enginev4.AdsEnum;

public final class BannerAdListener extends AdListener {
    public final AdView adView;
    public final Context context;
    public final adlistener.AdListener2 listener;
    public final String placement;

    public BannerAdListener(Context context, AdView adView, String placement, adlistener.AdListener2 adListener) {
        this.adView = adView;
        this.listener = adListener;
        this.placement = placement;
        this.context = context;
        // The event is logged at construction, so a request event is recorded even if loadAd never
        // runs.
        AppAnalyticsKt.logGAEvents(context, placement + EngineAnalyticsConstant.Companion.getBANNER_ADS() + EngineAnalyticsConstant.Companion.getREQUEST());
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        super.onAdClicked();
        AppAnalyticsKt.logGAEvents(this.context, this.placement + EngineAnalyticsConstant.Companion.getBANNER_ADS() + EngineAnalyticsConstant.Companion.getCLICK());
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The error message is appended to the event name, so each distinct message yields a
        // distinct event.
        AppAnalyticsKt.logGAEvents(this.context, this.placement + EngineAnalyticsConstant.Companion.getBANNER_ADS() + EngineAnalyticsConstant.Companion.getFAILED() + loadAdError.getMessage());
        this.listener.onAdFailed(AdsEnum.ADS_ADMOB, loadAdError.getMessage());
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        super.onAdImpression();
        Context context = this.context;
        AppAnalyticsKt.logGAEvents(context, this.placement + EngineAnalyticsConstant.Companion.getBANNER_ADS() + EngineAnalyticsConstant.Companion.getIMPRESSION());
        // A second, fixed-name event is logged on every impression alongside the placement one.
        AppAnalyticsKt.logGAEvents(context, "small_banner_testtttt");
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        super.onAdLoaded();
        // The view is delivered only after the load succeeds; before that, the listener has
        // nothing to display.
        this.listener.onViewReady(this.adView);
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdOpened() {
        super.onAdOpened();
    }
}
