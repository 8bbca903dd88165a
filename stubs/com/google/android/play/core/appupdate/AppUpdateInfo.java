// Stand-in for Play Core's in-app update info (com.google.android.play:app-update): there is no
// Play Store here, so the installed version is the newest one known.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateInfo {
    private final int installedVersionCode;

    AppUpdateInfo(int installedVersionCode) {
        this.installedVersionCode = installedVersionCode;
    }

    public int availableVersionCode() {
        return installedVersionCode;
    }

    public int updateAvailability() {
        return availableVersionCode() > installedVersionCode
                ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
    }

    public int installStatus() {
        return InstallStatus.UNKNOWN;
    }
}
