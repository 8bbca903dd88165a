// Stand-in for Google Mobile Ads (play-services-ads): what the interstitial, app-open and rewarded
// stand-ins share. A full-screen ad shows once; the callback hears shown, impression, dismissed.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void showPlaceholder(Activity activity, String label, Runnable onShown, Runnable onClosed) {
        if (shown) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown"));
            return;
        }
        shown = true;
        StandIn.showFullScreen(activity, label, () -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            onShown.run();
        }, () -> {
            onClosed.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
