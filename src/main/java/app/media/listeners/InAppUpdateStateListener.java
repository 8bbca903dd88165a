/*
 * Receives install state changes from the Play in-app update API and logs each status. Once the
 * update has finished downloading, it tells the owning InAppUpdateManager to stop listening.
 */
package app.media.listeners;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import engine.app.inapp.InAppUpdateManager;

public final class InAppUpdateStateListener implements InstallStateUpdatedListener {
    public final InAppUpdateManager manager;

    public InAppUpdateStateListener(InAppUpdateManager inAppUpdateManager) {
        this.manager = inAppUpdateManager;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        System.out.println("InAppUpdateManager.onStateUpdate " + installState.installStatus());
        // Only the DOWNLOADED status unregisters; pending, downloading and other statuses keep the
        // listener attached so later changes still arrive.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            this.manager.unregisterInstallStateUpdListener();
        }
        System.out.println("InAppUpdateManager.onStateUpdate InstallStatus.DOWNLOADED");
    }
}
