/*
 * Reports an AdMob native load failure to an optional AdListener2 as ADS_ADMOB_MEDIATION, after
 * printing the error message together with the reopen flag.
 */
package engine.app.serviceprovider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import adlistener.AdListener2;
import engine.app.enginev4.AdsEnum;

public final class AdmobNativeMediumListener extends AdListener {
    /**
     * Appears only in the printed log line and does not change what is reported.
     */
    public final boolean reopen;
    public final AdListener2 callback;


    public AdmobNativeMediumListener(boolean reopen, AdListener2 callback) {
        super();
        this.reopen = reopen;
        this.callback = callback;

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        System.out.println("NewEngine getNewNativeMedium Mediation getNativeAdvancedAds " + loadAdError.getMessage() + " " + this.reopen);

        AdListener2 adListener = this.callback;

        // A null callback means the failure is only logged.
        if (adListener != null) {
            adListener.onAdFailed(AdsEnum.ADS_ADMOB_MEDIATION, loadAdError.getMessage());
        }
    }
}
