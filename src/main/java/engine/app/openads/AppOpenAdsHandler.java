package engine.app.openads;

import android.app.Activity;

import engine.app.adshandler.AHandler;

/**
 * The app-open ad shown when the app comes back to the foreground. Code that leaves the app for an
 * outside screen of its own (share, gallery, browser) clears fromActivity first, so that coming
 * back from there shows no ad; the next return counts again.
 */
public class AppOpenAdsHandler {
    public static boolean fromActivity = true;

    public static void showAppOpenAds(Activity activity) {
        if (!fromActivity) {
            fromActivity = true;
            return;
        }
        AHandler.getInstance().showAppOpenAd(activity);
    }
}
