/*
 * Handles AppLovin MAX native ad results for several layouts chosen by layoutType. Values 0 to 3
 * have their own branches, and any other value falls to the default. All branches do the same work
 * and differ only in log text. On load, a branch destroys the previous MaxAd kept in
 * holder.payload through the loader kept in holder.listener, stores the new ad, and hands the
 * rendered view to the listener. On failure it forwards the message. The listener must be a
 * NativeAdListener2 and holder.listener a MaxNativeAdLoader, because both are cast without a
 * check.
 */
package engine.app.serviceprovider;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import adlistener.AdListener2;
import engine.app.adshandler.NativeAdListener2;
import engine.app.enginev4.AdsEnum;

public final class AppLovinNativeAdListener extends MaxNativeAdListener {

    /**
     * Selects only the log label: 0 Small, 1 Grid, 2 Medium, 3 Large, and anything else, for
     * example 7, Rectangle.
     */
    public final int layoutType;
    /**
     * Shared state: every listener built with the same AdManager reads and replaces the one stored
     * ad, so a load for one layout destroys the ad another layout stored there.
     */
    public final AdManager holder;
    /**
     * Declared as AdListener2 but always used as NativeAdListener2, so passing any other
     * implementation fails with a ClassCastException on the first callback.
     */
    public final AdListener2 listener;

    public AppLovinNativeAdListener(AdManager adManager, AdListener2 adListener, int type) {
        this.layoutType = type;
        this.holder = adManager;
        this.listener = adListener;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        switch (layoutType) {
            case 0: {
                Log.d("AppLovinMax", "NewEngine showAppLovinNativeSmall mediation ApplovinMax " + ad.getNetworkName() + " " + ad.getNetworkPlacement() + "  " + ad.getPlacement() + "  " + ad.getFormat() + "  " + ad.getWaterfall());
                // The payload is null on the first load, so nothing is destroyed then; afterwards
                // it holds the ad from the previous load on this holder.
                MaxAd maxAd = (MaxAd) holder.payload;
                if (maxAd != null) {
                    ((MaxNativeAdLoader) holder.listener).destroy(maxAd);
                }
                // The old ad is destroyed before its reference is overwritten. Reversing the order
                // would lose the only handle to it and leave it undestroyed.
                holder.payload = ad;
                ((NativeAdListener2) listener).onViewReady(nativeAdView);
                return;
            }
            case 1: {
                Log.d("AppLovinMax", "NewEngine showAppLovinNativeGrid mediation ApplovinMax " + ad.getNetworkName() + " " + ad.getNetworkPlacement() + "  " + ad.getPlacement() + "  " + ad.getFormat() + "  " + ad.getWaterfall());
                MaxAd maxAd2 = (MaxAd) holder.payload;
                if (maxAd2 != null) {
                    ((MaxNativeAdLoader) holder.listener).destroy(maxAd2);
                }
                holder.payload = ad;
                ((NativeAdListener2) listener).onViewReady(nativeAdView);
                return;
            }
            case 2: {
                Log.d("AppLovinMax", "NewEngine showAppLovinNativeMedium mediation ApplovinMax " + ad.getNetworkName() + " " + ad.getNetworkPlacement() + "  " + ad.getPlacement() + "  " + ad.getFormat() + "  " + ad.getWaterfall());
                MaxAd maxAd3 = (MaxAd) holder.payload;
                if (maxAd3 != null) {
                    ((MaxNativeAdLoader) holder.listener).destroy(maxAd3);
                }
                holder.payload = ad;
                ((NativeAdListener2) listener).onViewReady(nativeAdView);
                return;
            }
            case 3: {
                Log.d("AppLovinMax", "NewEngine showAppLovinNativeLarge mediation ApplovinMax " + ad.getNetworkName() + " " + ad.getNetworkPlacement() + "  " + ad.getPlacement() + "  " + ad.getFormat() + "  " + ad.getWaterfall());
                MaxAd maxAd4 = (MaxAd) holder.payload;
                if (maxAd4 != null) {
                    ((MaxNativeAdLoader) holder.listener).destroy(maxAd4);
                }
                holder.payload = ad;
                ((NativeAdListener2) listener).onViewReady(nativeAdView);
                return;
            }
            default: {
                Log.d("AppLovinMax", "NewEngine showNativeRectangleAds mediation ApplovinMax " + ad.getNetworkName() + " " + ad.getNetworkPlacement() + "  " + ad.getPlacement() + "  " + ad.getFormat() + "  " + ad.getWaterfall());
                MaxAd maxAd5 = (MaxAd) holder.payload;
                if (maxAd5 != null) {
                    ((MaxNativeAdLoader) holder.listener).destroy(maxAd5);
                }
                holder.payload = ad;
                ((NativeAdListener2) listener).onViewReady(nativeAdView);
                return;
            }
        }
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // A failure leaves holder.payload untouched, so any earlier ad stays stored until a later
        // load replaces it.
        switch (layoutType) {
            case 0: {
                Log.d("AppLovinMax", "NewEngine showAppLovinNativeSmall mediation ApplovinMax " + error.getMessage());

                ((NativeAdListener2) listener).onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, (error.getMessage()));
                return;
            }
            case 1: {
                Log.d("AppLovinMax", "NewEngine showAppLovinNativeGrid mediation ApplovinMax " + error.getMessage());

                ((NativeAdListener2) listener).onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, (error.getMessage()));
                return;
            }
            case 2: {
                Log.d("AppLovinMax", "NewEngine showAppLovinNativeMedium mediation ApplovinMax " + error.getMessage());

                ((NativeAdListener2) listener).onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, (error.getMessage()));
                return;
            }
            case 3: {
                Log.d("AppLovinMax", "NewEngine showAppLovinNativeLarge mediation ApplovinMax " + error.getMessage());

                ((NativeAdListener2) listener).onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, (error.getMessage()));
                return;
            }
            default: {
                Log.d("AppLovinMax", "NewEngine showNativeRectangleAds mediation ApplovinMax " + error.getMessage());

                ((NativeAdListener2) listener).onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, (error.getMessage()));
                return;
            }
        }
    }

    private void handleAdEventOne(MaxAd maxAd) {
    }

    private void handleAdEventTwo(MaxAd maxAd) {
    }

    private void handleAdEventThree(MaxAd maxAd) {
    }

    private void handleAdEventFour(MaxAd maxAd) {
    }

    private void handleAdEventFive(MaxAd maxAd) {
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
        switch (layoutType) {
        }
    }
}
