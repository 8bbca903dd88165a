/*
 * Receives the Mobile Ads initialization-complete callback and ignores the reported status.
 */
package engine.app.serviceprovider;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener  {
    /**
     * Returns at once; adapter states in the status are never read.
     */
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
