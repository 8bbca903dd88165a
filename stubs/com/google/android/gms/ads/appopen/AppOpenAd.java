// Stand-in for Google Mobile Ads' AppOpenAd (play-services-ads): a placeholder full-screen ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.StandIn;

public class AppOpenAd extends FullScreenAd {
    AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        StandIn.load(context, adUnitId, error -> {
            if (error == null) callback.onAdLoaded(new AppOpenAd(adUnitId));
            else callback.onAdFailedToLoad(error);
        });
    }

    /**
     * Shows a plain full-screen dialog labelled "Ad" with a Close button instead of a served ad.
     */
    public void show(Activity activity) {
        showPlaceholder(activity, "Ad", () -> { }, () -> { });
    }
}
