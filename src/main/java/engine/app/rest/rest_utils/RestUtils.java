/*
 * Supplies the app version and the country that go with requests, each falling back to a fixed
 * value when the lookup fails.
 */
package engine.app.rest.rest_utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

import engine.app.fcm.GCMPreferences;

/**
 * App facts that go with requests: the installed version and the user's country.
 */
public class RestUtils {
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            // A missing package or a null context yields "1.0" instead of an exception.
            return "1.0";
        }
    }

    public static String getCountryCode(Context context) {
        String country = context == null ? Locale.getDefault().getCountry() : new GCMPreferences(context).getCountry();
        // A null context uses the device locale instead of the stored country; a null or empty
        // result becomes "US", so a locale with no region gives "US".
        return country == null || country.isEmpty() ? "US" : country;
    }
}
