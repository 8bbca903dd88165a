/*
 * Relays AdMob load failures to a NativeAdListener2, tagging each failure with the ad source that
 * the constructor's adType selects.
 */
package engine.app.serviceprovider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import engine.app.adshandler.NativeAdListener2;
import engine.app.enginev4.AdsEnum;

public final class AdMobLoadListener extends AdListener {
    public final int adType;
    public final NativeAdListener2 listener;

    public AdMobLoadListener(NativeAdListener2 listener, int adType) {
        super();
        this.adType = adType;
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // adType 0 reports ADS_ADMOB_MEDIATION and every other value reports ADS_ADMOB. The
        // superclass hook runs first in both cases, and with a null listener the failure goes only
        // to super.
        switch (adType) {
            case 0: {
                super.onAdFailedToLoad(loadAdError);
                NativeAdListener2 listener = this.listener;
                if (listener != null) {
                    listener.onAdFailed(AdsEnum.ADS_ADMOB_MEDIATION, loadAdError.getMessage());
                }
                break;
            }
            default: {
                super.onAdFailedToLoad(loadAdError);
                NativeAdListener2 listener = this.listener;
                if (listener != null) {
                    listener.onAdFailed(AdsEnum.ADS_ADMOB, loadAdError.getMessage());
                }
                break;
            }
        }
    }
}
