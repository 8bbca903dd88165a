package engine.app.serviceprovider;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import engine.app.PrintLog;

/**
 * Logs the end of the ad SDK's start-up; source names which provider started it.
 */
public final class InitializationListener implements OnInitializationCompleteListener {
    private final int source;

    public InitializationListener(int source) {
        this.source = source;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        PrintLog.print("MobileAds initialized from provider " + source);
    }
}
