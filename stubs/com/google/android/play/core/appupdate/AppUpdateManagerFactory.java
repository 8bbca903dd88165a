// Stand-in for Play Core's AppUpdateManagerFactory (com.google.android.play:app-update).
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
