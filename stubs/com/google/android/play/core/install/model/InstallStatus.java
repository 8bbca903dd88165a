// Stand-in for Play Core's install status codes (com.google.android.play:app-update).
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int UNKNOWN = 0;
    public static final int DOWNLOADED = 11;
}
