// Stand-in for Google Mobile Ads' NativeAd (play-services-ads): a placeholder ad's texts.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final String headline;
    private final String body;

    public NativeAd(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    /**
     * Does nothing here; Google Mobile Ads frees the ad's resources.
     */
    public void destroy() {
    }
}
