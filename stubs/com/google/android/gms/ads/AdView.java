// Stand-in for Google Mobile Ads' banner AdView (play-services-ads): once loaded it shows a plain
// coloured placeholder of its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        if (adSize == null) throw new IllegalStateException("The ad size must be set before loadAd is called.");
        // Success swaps in a coloured placeholder box and fires onAdImpression straight after
        // onAdLoaded; Google Mobile Ads shows a served ad and reports the impression when it is
        // seen.
        StandIn.load(getContext(), adUnitId, error -> {
            if (adListener == null) return;
            if (error != null) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            removeAllViews();
            addView(StandIn.placeholder(getContext(), "Ad", Color.rgb(70, 130, 180), adSize.getHeight()));
            adListener.onAdLoaded();
            adListener.onAdImpression();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
