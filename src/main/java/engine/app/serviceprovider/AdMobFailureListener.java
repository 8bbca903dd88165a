/*
 * Relays an AdMob load failure to an optional NativeAdListener2, tagging it with the ad source
 * picked by the integer type given at construction. Type 0 also prints the error message and
 * reports ADS_ADMOB_MEDIATION, while every other type reports ADS_ADMOB.
 */
package engine.app.serviceprovider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import engine.app.adshandler.NativeAdListener2;
import engine.app.enginev4.AdsEnum;

public final class AdMobFailureListener extends AdListener {

    public final NativeAdListener2 listener;
    /**
     * Picks the source tag: 0 means mediation, and any other value, negative included, means plain
     * AdMob.
     */
    public final int  type;

    public AdMobFailureListener( NativeAdListener2 listener,int type){super();
        this.type=type;
        this.listener=listener;
    }
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {

        switch (this.type) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                System.out.println("NewEngine getNewBannerRectangle Mediation getNativeRectangleAds " + loadAdError.getMessage());
                NativeAdListener2 listener2 = this.listener;
                // The listener may be null; the failure then only goes to the superclass and, for
                // type 0, to standard output.
                if (listener2 != null) {
                    listener2.onAdFailed(AdsEnum.ADS_ADMOB_MEDIATION, loadAdError.getMessage());
                }
                break;
            default:
                super.onAdFailedToLoad(loadAdError);
                NativeAdListener2 listener3 = this.listener;
                if (listener3 != null) {
                    listener3.onAdFailed(AdsEnum.ADS_ADMOB, loadAdError.getMessage());

                }
                break;
        }
    }

}
