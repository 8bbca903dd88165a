/*
 * Relays AdMob full-screen callbacks for an app-open ad to an AppFullAdsListener. A show failure
 * is reported with the AdError message, and a successful show does nothing.
 */
package engine.app.serviceprovider;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public final class AdMobFullScreenCallback2 extends FullScreenContentCallback {
    public final ServiceProvider manager;
    public final AppFullAdsListener listener;
    public final Activity activity;
    public final String adUnitId;

    public AdMobFullScreenCallback2(ServiceProvider manager, AppFullAdsListener listener, Activity activity, String adUnitId) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clears the provider's payload before the listener hears of the close, so the listener
        // never sees the old payload still set.
        this.manager.payload = null;
        listener.onFullAdClosed();
        // Requests the next app-open ad from the provider, reusing this callback's activity,
        // listener and ad unit id.
        manager.loadAppOpenAd(this.activity, listener, adUnitId, false);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        listener.onFullAdFailed(AdsEnum.FULL_OPEN_ADS_ADMOB, adError.getMessage());
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
