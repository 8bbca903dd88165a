// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads): a placeholder full-screen ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.StandIn;

public class InterstitialAd extends FullScreenAd {
    InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandIn.load(context, adUnitId, error -> {
            if (error == null) callback.onAdLoaded(new InterstitialAd(adUnitId));
            else callback.onAdFailedToLoad(error);
        });
    }

    /**
     * Shows a plain full-screen dialog with a Close button in place of a served ad.
     */
    public void show(Activity activity) {
        showPlaceholder(activity, "Ad", () -> { }, () -> { });
    }
}
