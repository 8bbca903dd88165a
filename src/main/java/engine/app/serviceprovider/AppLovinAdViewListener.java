/*
 * Bridges events from an AppLovin MAX MaxAdView to an AdListener2. A successful load hands the
 * caller the view given at construction, not the MaxAd. Load and display failures both report
 * ADS_APPLOVIN_MAX with the error message, and the other events only log or do nothing.
 */
package engine.app.serviceprovider;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import adlistener.AdListener2;
import engine.app.enginev4.AdsEnum;

public final class AppLovinAdViewListener implements MaxAdViewAdListener {

    public final MaxAdView adView;
    public final AdListener2 listener;

    public AppLovinAdViewListener(MaxAdView adView, AdListener2 adListener) {
        this.adView = adView;
        this.listener = adListener;
    }

    public void onAdLoaded(MaxAd ad) {
        // Logs which mediated network won and where it sits in the waterfall, to help trace the
        // ad's source.
        Log.d("AppLovinMaxAdsListener", "onAdLoaded " + " " + ad.getNetworkName() + " " + ad.getNetworkPlacement() + "  " + ad.getPlacement() + "  " + ad.getFormat() + "  " + ad.getWaterfall());
        Log.d("AppLovinMaxAdsListener", "onAdLoaded: " + ad);

        // The caller receives the same view it supplied, now filled, so it can attach it to its
        // layout.
        listener.onViewReady(adView);
    }

    public void onAdDisplayed(MaxAd ad) {
        Log.d("AppLovinMaxAdsListener", "onAdDisplayed: ");
    }

    public void onAdHidden(MaxAd ad) {
        Log.d("AppLovinMaxAdsListener", "onAdHidden: ");
    }

    public void onAdClicked(MaxAd ad) {
    }

    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("AppLovinMaxAdsListener", "onAdLoadFailed " + error.getMessage());
        listener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, error.getMessage());
    }

    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d("AppLovinMaxAdsListener", "onAdDisplayFailed " + error.getMessage());
        // Reported exactly like a load failure, so the listener cannot tell the two cases apart.
        listener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, error.getMessage());
    }

    public void onAdExpanded(MaxAd ad) {
    }

    public void onAdCollapsed(MaxAd ad) {
    }
}
