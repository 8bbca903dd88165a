// Stand-in for AppLovin MAX's banner/MREC view (com.applovin:applovin-sdk): loads like the other
// ad stand-ins and then shows a plain coloured placeholder of its format's size.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.StandIn;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(getContext(), adUnitId, error -> {
            if (listener == null) return;
            if (error != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError(error.getCode(), error.getMessage()));
                return;
            }
            removeAllViews();
            addView(StandIn.placeholder(getContext(), "Ad", Color.rgb(150, 90, 160), format.getAdaptiveSize(getContext()).getHeight()));
            MaxAd ad = new MaxAd(adUnitId, format);
            listener.onAdLoaded(ad);
            // This stub calls onAdDisplayed straight after onAdLoaded, while MAX does not call the
            // display callback for banners and MRECs.
            listener.onAdDisplayed(ad);
        });
    }
}
