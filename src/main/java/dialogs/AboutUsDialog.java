/*
 * Builds the about dialog's text from the package manager and the engine's stored country, and
 * exposes the version name on its own for other screens.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import engine.app.R;
import engine.app.fcm.GCMPreferences;

/**
 * The about screen's hidden dialog (ten taps on the icon): the build's package, version and the
 * country the engine reports, with a button that closes it.
 */
public class AboutUsDialog extends Dialog {
    private final Activity activity;

    public AboutUsDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; asking for a window feature after the content is set
        // throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_about_us);
        PackageInfo info = packageInfo(activity);
        ((TextView) findViewById(R.id.about_dialog_text)).setText(activity.getPackageName()
                + "\nVersion " + versionName(activity) + " (" + (info == null ? 0 : info.versionCode) + ")"
                + "\nCountry " + new GCMPreferences(activity).getCountry());
        findViewById(R.id.about_dialog_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Returns "" when the package info or its version name is missing, so callers can concatenate
     * it without a null check.
     */
    public static String versionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Looks up this app's own package; the NameNotFoundException branch turns a failed
            // lookup into null for both callers.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
