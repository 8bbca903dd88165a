/*
 * Renders a loaded Facebook native ad into a caller-supplied LinearLayout and reports the outcome
 * to a NativeAdListener2. On load it inflates a NativeAdLayout with the container as parent but
 * not attached, binds the stored NativeAd through SessionCompat.bindNativeAd, adds the layout and
 * passes the container to onViewReady. SDK errors and exceptions raised while building the view
 * are both reported as ADS_FACEBOOK failures.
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

import engine.app.adshandler.NativeAdListener2;
import engine.app.enginev4.AdsEnum;

public final class FacebookNativeAdListener2 implements NativeAdListener {

    public final SessionCompat provider;
    public final NativeAdListener2 listener;
    public final Activity activity;
    public final LinearLayout container;
    /**
     * The ad given at construction is the one that gets bound, not the Ad argument of onAdLoaded.
     */
    public final NativeAd nativeAd;

    public FacebookNativeAdListener2( SessionCompat facebookAdsProvider, NativeAdListener2 callback, Activity activity, LinearLayout container,  NativeAd nativeAd) {
        this.provider = facebookAdsProvider;
        this.listener = callback;
        this.activity = activity;
        this.container = container;
        this.nativeAd = nativeAd;
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {

            NativeAdListener2  callback =this.listener;
            LinearLayout containerLayout=this.container;

            // Any exception from inflation, binding or addView becomes onAdFailed with the
            // exception message, which can be null.
            try {
                NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(activity).inflate(2131558456, containerLayout, false);
                // Binding happens before the layout joins the container, so a failed bind leaves
                // the container unchanged.
                SessionCompat.bindNativeAd(this.nativeAd, adLayout, containerLayout);
                containerLayout.addView(adLayout);
                // The listener receives the container, not the inflated NativeAdLayout.
                callback.onViewReady(containerLayout);

        } catch (Exception exception2) {
            callback.onAdFailed(AdsEnum.ADS_FACEBOOK, exception2.getMessage());

        }

    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        AdsEnum adsType = AdsEnum.ADS_FACEBOOK;
        // The SDK's error message is forwarded unchanged.
        this.listener.onAdFailed(adsType, adError.getErrorMessage());

    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {

    }

    @Override // com.facebook.ads.AdListener
    public final void onLoggingImpression(Ad ad) {

    }

    @Override // com.facebook.ads.NativeAdListener
    public final void onMediaDownloaded(Ad ad) {

    }
}
