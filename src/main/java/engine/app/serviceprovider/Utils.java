/*
 * Static helpers read the system or a private preference file: connectivity, whole days since
 * install, numbers in config values, and a rewarded-navigation counter kept in the
 * "engine_rewarded_count" file. Instance methods open outside activities (browser, email chooser,
 * share chooser). Each of them first clears AppOpenAdsHandler.fromActivity and catches any failure
 * to start, so a missing target app only prints a stack trace. showPrivacyPolicy builds the
 * consent sentence and hands each word's range to link, which turns it into a clickable span.
 * openUrl is the static way in to the private openLink, so it needs a Utils instance.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import engine.app.R;
import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.Slave;

/**
 * Engine helpers: network state, days since install, the rewarded-ad navigation counter, and the
 * outside links (privacy, more apps, feedback, share, update).
 */
public class Utils {

    /**
     * A null context, a missing ConnectivityManager or no active network all give false, so
     * callers need no null checks of their own.
     */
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
            // Integer division floors to whole days: an install 47 hours ago gives 47 / 24 = 1. A
            // missing package gives 0 below.
            return (int) ((System.currentTimeMillis() - installed) / (24L * 60 * 60 * 1000));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The number in a config value; 0 when it is no number. */
    public static int getStringtoInt(String value) {
        try {
            // " 42 " gives 42. "4.5", an empty string, a value past int range, or null (its
            // NullPointerException is caught too) all give 0.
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
        // -1 works as "increment": a stored 3 becomes 4. Any other value, 0 included, replaces the
        // stored count as it is.
        int value = count == -1 ? getRewardedAdsCount(context) + 1 : count;
        // apply writes to disk in the background, but getRewardedAdsCount in the same process sees
        // the new value at once.
        countPrefs(context).edit().putInt("rewarded_nav_count", value).apply();
    }

    public static void openUrl(Utils utils, String url, Activity activity) {
        utils.openLink(activity, url);
    }

    private void openLink(Context context, String url) {
        try {
            AppOpenAdsHandler.fromActivity = false;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            // Without it startActivity throws, the catch below swallows the error, and nothing
            // opens.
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
        // SENDTO with a bare "mailto:" URI limits the chooser to apps that handle mail links. No
        // recipient is set; only the subject is.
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
     * On the first run, fills the consent line (txt_privacy_policy) inside view with links to the
     * privacy policy and the terms.
     */
    public void showPrivacyPolicy(Context context, View view, Boolean isFirstTime) {
        TextView text = view.findViewById(R.id.txt_privacy_policy);
        // The method returns before building any spans when the layout has no consent view or
        // isFirstTime is null or false.
        if (text == null || !Boolean.TRUE.equals(isFirstTime)) return;
        String privacy = context.getString(R.string.engine_privacy_policy);
        String terms = context.getString(R.string.engine_terms);
        String line = context.getString(R.string.engine_privacy_accept, privacy, terms);
        SpannableString spannable = new SpannableString(line);
        // lastIndexOf links the last place the word occurs in the sentence. When the word does not
        // occur, it gives -1 and link adds no span. Kind 1 is tied to the privacy word and kind 0
        // to the terms word.
        link(spannable, line.lastIndexOf(privacy), privacy.length(), new LinkClickListener(context, 1));
        link(spannable, line.lastIndexOf(terms), terms.length(), new LinkClickListener(context, 0));
        text.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void link(SpannableString text, int start, int length, View.OnClickListener listener) {
        if (start < 0) return;
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the word does not join
        // the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
