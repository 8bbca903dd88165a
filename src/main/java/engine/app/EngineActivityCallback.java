package engine.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import engine.app.fcm.GCMPreferences;
import engine.app.openads.AppOpenAdsHandler;

/**
 * Follows the app's activities: remembers the launcher activity for notification clicks, and when
 * the app comes back from the background, asks for an app-open ad on the activity that resumes.
 */
public class EngineActivityCallback implements Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;
    public boolean appOpenPending;
    public boolean isForeground;
    private int started;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        if (intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            new GCMPreferences(activity).setSplashName(activity.getClass().getName());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0 && !isForeground && currentActivity != null) appOpenPending = true;
        isForeground = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        handler.post(() -> {
            if (appOpenPending && activity == currentActivity) {
                appOpenPending = false;
                AppOpenAdsHandler.showAppOpenAds(activity);
            }
        });
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Going through another of the app's own screens is no trip to the background.
        started = Math.max(0, started - 1);
        if (started == 0) handler.postDelayed(() -> { if (started == 0) isForeground = false; }, 700);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == currentActivity) currentActivity = null;
    }
}
