// Stand-in for AppLovin MAX's interstitial (com.applovin:applovin-sdk): loads like the other ad
// stand-ins (main looper; a non-empty unit id while online) and shows a placeholder full screen.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.StandIn;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private MaxAd loaded;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(activity, adUnitId, error -> {
            if (error == null) {
                loaded = new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL);
                if (listener != null) listener.onAdLoaded(loaded);
            } else if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError(error.getCode(), error.getMessage()));
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    /**
     * This stub never calls onAdClicked, because its placeholder screen offers only a Close
     * button, unlike AppLovin MAX, which calls onAdClicked when the user taps the ad.
     */
    public void showAd() {
        MaxAd ad = loaded;
        if (ad == null) {
            if (listener != null) listener.onAdDisplayFailed(null, new MaxError(-1, "Ad not ready"));
            return;
        }
        loaded = null;
        StandIn.showFullScreen(activity, "Ad", () -> {
            if (listener != null) listener.onAdDisplayed(ad);
        }, () -> {
            if (listener != null) listener.onAdHidden(ad);
        });
    }
}
