/*
 * Forwards an AdMob load failure to a NativeAdListener2, tagging the report with an AdsEnum source
 * chosen by an integer fixed at construction.
 */
package engine.app.serviceprovider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import engine.app.adshandler.NativeAdListener2;
import engine.app.enginev4.AdsEnum;

public final class AdMobFailureListener2 extends AdListener {
    /**
     * Selects the reported source: 0 means ADS_ADMOB, and any other value, such as 1 or -1, means
     * ADS_ADMOB_MEDIATION.
     */
    public final int variant;
    public final NativeAdListener2 callback;

    public AdMobFailureListener2(NativeAdListener2 nativeAdListener2, int variant) {
        this.variant = variant;
        this.callback = nativeAdListener2;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Both branches first let the base listener handle the error, then pass the message on
        // only when a callback exists; with a null callback nothing is reported.
        switch (variant) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                NativeAdListener2 nativeAdListener2 = this.callback;
                if (nativeAdListener2 != null) {
                    nativeAdListener2.onAdFailed(AdsEnum.ADS_ADMOB,loadAdError.getMessage());
                    return;
                }
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                NativeAdListener2 nativeAdListener22 = this.callback;
                if (nativeAdListener22 != null) {
                    nativeAdListener22.onAdFailed(AdsEnum.ADS_ADMOB_MEDIATION,loadAdError.getMessage());
                }

        }
    }
}
