/*
 * Turns a loaded Facebook native ad into a view and hands it to an AdListener2. In onAdLoaded, one
 * of two layouts is inflated depending on useAltLayout, SessionCompat.bindAdViews fills it from
 * the stored NativeAd, and it is wrapped in a new LinearLayout that is passed to onViewReady. Load
 * errors and any exception thrown while building the view both end in onAdFailed with
 * ADS_FACEBOOK. Clicks, impressions and media downloads are ignored.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import adlistener.AdListener2;

import engine.app.enginev4.AdsEnum;

public final class FacebookNativeAdListener implements NativeAdListener {
    public final Activity activity;
    public final AdListener2 callback;
    public final boolean useAltLayout;
    public final NativeAd nativeAd;
    public final SessionCompat helper;

    public FacebookNativeAdListener(SessionCompat helper, AdListener2 callback, Activity activity, boolean useAltLayout, NativeAd nativeAd) {
        this.helper = helper;
        this.callback = callback;
        this.activity = activity;
        this.useAltLayout = useAltLayout;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Activity activity = this.activity;
        AdListener2 callback = this.callback;
        try {
            // The wrapper is created first so it can serve as the parent during inflation; the
            // inflated layout is attached to it only after binding.
            LinearLayout linearLayout = new LinearLayout(activity);
            LayoutInflater inflater = LayoutInflater.from(activity);
            boolean useAltLayout = this.useAltLayout;
            NativeAd nativeAd = this.nativeAd;
            if (useAltLayout) {
                NativeAdLayout adLayout = (NativeAdLayout) inflater.inflate(2131558457, linearLayout, false);
                SessionCompat.bindAdViews(nativeAd, adLayout, linearLayout);
                linearLayout.addView(adLayout);
                callback.onViewReady(linearLayout);
            } else {
                NativeAdLayout adLayout = (NativeAdLayout) inflater.inflate(2131558458, linearLayout, false);
                SessionCompat.bindAdViews(nativeAd, adLayout, linearLayout);
                linearLayout.addView(adLayout);
                callback.onViewReady(linearLayout);
            }
        } catch (Exception e2) {
            // A throw from inflation, the cast to NativeAdLayout, binding or onViewReady itself
            // lands here, so the callback can receive both onViewReady and onAdFailed for the same
            // ad.
            callback.onAdFailed(AdsEnum.ADS_FACEBOOK, e2.getMessage());
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // Only the error message is forwarded; the error code is dropped.
        this.callback.onAdFailed(AdsEnum.ADS_FACEBOOK, adError.getErrorMessage());
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }
}
