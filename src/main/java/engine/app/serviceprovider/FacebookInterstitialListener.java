/*
 * Handles events from a Facebook interstitial by logging load, error and display. On dismissal it
 * can start the next interstitial load through SessionCompat.loadFullAds before telling the
 * AppFullAdsListener that the ad closed. Load errors are only printed and never reach the
 * listener.
 */
package engine.app.serviceprovider;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import engine.app.listener.AppFullAdsListener;

public final class FacebookInterstitialListener implements InterstitialAdListener {
    public final SessionCompat provider;
    /**
     * When false, every dismissal starts a fresh load with the same activity, listener and
     * placement id, passing false as the last argument.
     */
    public final boolean skipReload;
    public final Activity activity;
    public final String placementId;
    public final AppFullAdsListener listener;

    public FacebookInterstitialListener(SessionCompat facebookAdsProvider, boolean z, String str, Activity activity, AppFullAdsListener callback) {
        this.provider = facebookAdsProvider;
        this.skipReload = z;
        this.placementId = str;
        this.activity = activity;
        this.listener = callback;
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        System.out.println("FbAdsProvider.showFBFullAds onAdLoaded");
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        System.out.println("FbAdsProvider.showFBFullAds onError" + adError);
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {

    }

    @Override // com.facebook.ads.AdListener
    public final void onLoggingImpression(Ad ad) {

    }

    @Override // com.facebook.ads.InterstitialAdListener
    public final void onInterstitialDisplayed(Ad ad) {
        System.out.println("FbAdsProvider.showFBFullAds Displayed");
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public final void onInterstitialDismissed(Ad ad) {
        System.out.println("FbAdsProvider.showFBFullAds Dismissed");
        boolean z = this.skipReload;
        AppFullAdsListener callback = this.listener;

        // The reload starts before onFullAdClosed, so the next ad is already requested when the
        // listener reacts to the close.
        if (!z) {
            Activity activity = this.activity;
            provider.loadFullAds(activity, callback, this.placementId, false);

        }
        // Runs on every dismissal, whether or not a reload started.
        callback.onFullAdClosed();
    }
}
