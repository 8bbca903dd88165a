/*
 * Drives a flexible Play in-app update that the hosting activity uses in three steps:
 * checkForAppUpdate to look for a version and start the flow, checkNewAppVersionState on resume,
 * and unregisterInstallStateUpdListener when done. One install-state listener is created per
 * manager and registered only once a flow starts. Unregistering it stops that listener from
 * receiving install events after the activity is finished with the update.
 */
package engine.app.inapp;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.media.listeners.InAppUpdateStateListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import engine.app.listener.InAppUpdateListener;

/**
 * Play in-app update: asks whether a newer version exists and starts the flexible update flow if
 * so. The activity (an InAppUpdateListener) hears whether an update is available.
 */
public class InAppUpdateManager {
    /**
     * Request code passed to startUpdateFlowForResult, so the activity's result callback can tell
     * the update flow's result by this number.
     */
    public static final int UPDATE_REQUEST_CODE = 530;
    private final AppUpdateManager appUpdateManager;
    private final InstallStateUpdatedListener installListener;

    public InAppUpdateManager(Activity activity) {
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        installListener = new InAppUpdateStateListener(this);
    }

    public void checkForAppUpdate(Activity activity) {
        // An activity that does not implement InAppUpdateListener still gets the update flow, just
        // no callbacks.
        InAppUpdateListener listener = activity instanceof InAppUpdateListener ? (InAppUpdateListener) activity : null;
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(activity, info -> {
            // Both tests must pass, so an update that allows only the immediate type is reported
            // as not available.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // Registered here rather than in the constructor, so install events are heard only
                // once a flow is under way.
                appUpdateManager.registerListener(installListener);
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, UPDATE_REQUEST_CODE);
                if (listener != null) listener.onUpdateAvailable();
            } else if (listener != null) {
                listener.onUpdateNotAvailable();
            }
        }).addOnFailureListener(activity, e -> {
            System.out.println("InAppUpdateManager.onFailure " + e.getMessage());
            // A failed lookup reports no update, so the caller goes on as if the app were current.
            if (listener != null) listener.onUpdateNotAvailable();
        });
    }

    /** On resume: installs an update that finished downloading while the app was away. */
    public void checkNewAppVersionState() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            // Only the DOWNLOADED state triggers completeUpdate, which installs the update and
            // restarts the app; any other state does nothing.
            if (info.installStatus() == InstallStatus.DOWNLOADED) appUpdateManager.completeUpdate();
        });
    }

    public void unregisterInstallStateUpdListener() {
        appUpdateManager.unregisterListener(installListener);
    }
}
