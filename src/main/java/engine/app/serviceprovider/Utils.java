package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import engine.app.R;
import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.Slave;

/**
 * Engine helpers: network state, days since install, the rewarded-ad navigation counter, and the
 * outside links (privacy, more apps, feedback, share, update).
 */
public class Utils {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whole days since the app was installed. */
    public static int getDaysDiff(Context context) {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return (int) ((System.currentTimeMillis() - installed) / (24L * 60 * 60 * 1000));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The number in a config value; 0 when it is no number. */
    public static int getStringtoInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static SharedPreferences countPrefs(Context context) {
        return context.getSharedPreferences("engine_rewarded_count", Context.MODE_PRIVATE);
    }

    public static int getRewardedAdsCount(Context context) {
        return countPrefs(context).getInt("rewarded_nav_count", 0);
    }

    /** Stores count; -1 adds one to the stored count instead. */
    public static void setRewardedAdsCount(Context context, int count) {
        int value = count == -1 ? getRewardedAdsCount(context) + 1 : count;
        countPrefs(context).edit().putInt("rewarded_nav_count", value).apply();
    }

    public static void openUrl(Utils utils, String url, Activity activity) {
        utils.openLink(activity, url);
    }

    private void openLink(Context context, String url) {
        try {
            AppOpenAdsHandler.fromActivity = false;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void moreApps(Activity activity) {
        openLink(activity, Slave.ABOUTDETAIL_OURAPP);
    }

    public void sendFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " feedback");
        try {
            AppOpenAdsHandler.fromActivity = false;
            context.startActivity(Intent.createChooser(intent, "Send feedback"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareUrl(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, Slave.SHARE_URL);
        try {
            AppOpenAdsHandler.fromActivity = false;
            context.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the privacy-policy and terms links inside view; they show on the first run only.
     */
    public void showPrivacyPolicy(Context context, View view, Boolean isFirstTime) {
        View privacy = view.findViewById(R.id.engine_privacy_policy);
        View terms = view.findViewById(R.id.engine_terms);
        int visibility = Boolean.TRUE.equals(isFirstTime) ? View.VISIBLE : View.GONE;
        if (privacy != null) {
            privacy.setVisibility(visibility);
            privacy.setOnClickListener(new LinkClickListener(context, 1));
        }
        if (terms != null) {
            terms.setVisibility(visibility);
            terms.setOnClickListener(new LinkClickListener(context, 0));
        }
    }
}
