/*
 * Gates app features behind a full-screen prompt, driven by server config read from Slave, that
 * offers a rewarded video, a per-feature free-use counter or a remove-ads purchase. A caller
 * passes a feature key to showRewardedAndContinuePrompt, which reads the stored use count, asks
 * isShowIAPPrompt whether to prompt, and either runs the callback at once or builds the dialog.
 * The dialog's click lambdas go through static forward helpers, which cast the adapter back to
 * RewardedFeedAdapter to reach this instance, the feature key and the callback. Each feature's
 * entry comes from one '#'-separated config string, at index feature number minus one; three
 * methods read it.
 */
package engine.app;

import tasks.FeedAdapter;
import tasks.ViewHideCallback;
import prefs.FeatureCounter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import engine.app.adshandler.AHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

/**
 * Holds one Activity and a preferences store built from it, so an instance serves dialogs for that
 * Activity only; the free-use counts it reads and bumps persist in GCMPreferences, not in this
 * object.
 */
public class RewardedUtils {


    /**
     * Used as the dialog's context, for network checks and as the host passed to AHandler when a
     * rewarded video or remove-ads prompt is shown.
     */
    private final Activity activity;
    /**
     * Source of the per-feature use counts and of the last per-day rewarded count that the dialog
     * compares against the config limits.
     */
    private final GCMPreferences gcmPreferences;


    /**
     * Builds the preferences store from the same Activity, so counts read here and counts written
     * by setFeatureCount go to the same storage.
     */
    public RewardedUtils(Activity activity) {
        this.activity = activity;
        gcmPreferences = new GCMPreferences(activity);
    }

    /**
     * Maps each of the 23 known feature keys to its stored count, using the key itself as the
     * preference name; the result is compared with the config entry in showRemoveAdsDialog to
     * choose between progress and limit reached.
     */
    private int getFeatureCount(String feature) {
        switch (feature) {
            case "REWARDED_FEATURE_1":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_1");
            case "REWARDED_FEATURE_2":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_2");
            case "REWARDED_FEATURE_3":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_3");
            case "REWARDED_FEATURE_4":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_4");
            case "REWARDED_FEATURE_5":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_5");
            case "REWARDED_FEATURE_6":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_6");
            case "REWARDED_FEATURE_7":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_7");
            case "REWARDED_FEATURE_8":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_8");
            case "REWARDED_FEATURE_9":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_9");
            case "REWARDED_FEATURE_10":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_10");
            case "REWARDED_FEATURE_11":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_11");
            case "REWARDED_FEATURE_12":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_12");
            case "REWARDED_FEATURE_13":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_13");
            case "REWARDED_FEATURE_14":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_14");
            case "REWARDED_FEATURE_15":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_15");
            case "REWARDED_FEATURE_16":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_16");
            case "REWARDED_FEATURE_17":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_17");
            case "REWARDED_FEATURE_18":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_18");
            case "REWARDED_FEATURE_19":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_19");
            case "REWARDED_FEATURE_20":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_20");
            case "REWARDED_FEATURE_21":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_21");
            case "REWARDED_FEATURE_22":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_22");
            case "REWARDED_FEATURE_23":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_23");

            // Any other key, including a misspelt one, gives -1, which is below every non-negative
            // limit, so the dialog would show that feature as not yet at its limit.
            default:
                return -1;
        }
    }

    /**
     * Increments the stored count for a known feature key through FeatureCounter, passing the key
     * twice; an unknown key falls through with no case and changes nothing.
     */
    private void setFeatureCount(String feature) {
        switch (feature) {
            case "REWARDED_FEATURE_1":
                FeatureCounter.incrementFeature(this.gcmPreferences, "REWARDED_FEATURE_1", "REWARDED_FEATURE_1");
                 break;
            case "REWARDED_FEATURE_2":
                FeatureCounter.incrementFeature(this.gcmPreferences, "REWARDED_FEATURE_2", "REWARDED_FEATURE_2");
                break;
            case "REWARDED_FEATURE_3":
                FeatureCounter.incrementFeature(this.gcmPreferences, "REWARDED_FEATURE_3", "REWARDED_FEATURE_3");
                 break;
            case "REWARDED_FEATURE_4":
                FeatureCounter.incrementFeature(this.gcmPreferences, "REWARDED_FEATURE_4", "REWARDED_FEATURE_4");
                break;
            case "REWARDED_FEATURE_5":
                FeatureCounter.incrementFeature(this.gcmPreferences, "REWARDED_FEATURE_5", "REWARDED_FEATURE_5");
                 break;
            case "REWARDED_FEATURE_6":
                FeatureCounter.incrementFeature(this.gcmPreferences, "REWARDED_FEATURE_6", "REWARDED_FEATURE_6");
                 break;
            case "REWARDED_FEATURE_7":
                FeatureCounter.incrementFeature(this.gcmPreferences, "REWARDED_FEATURE_7", "REWARDED_FEATURE_7");
                 break;
            case "REWARDED_FEATURE_8":
                FeatureCounter.incrementFeature(this.gcmPreferences, "REWARDED_FEATURE_8", "REWARDED_FEATURE_8");
                 break;
            case "REWARDED_FEATURE_9":
                FeatureCounter.incrementFeature(this.gcmPreferences, "REWARDED_FEATURE_9", "REWARDED_FEATURE_9");
                 break;
            case "REWARDED_FEATURE_10":
                FeatureCounter.incrementFeature(this.gcmPreferences, "REWARDED_FEATURE_10", "REWARDED_FEATURE_10");
                 break;
            case "REWARDED_FEATURE_11":
                FeatureCounter.incrementFeature(gcmPreferences, "REWARDED_FEATURE_11", "REWARDED_FEATURE_11");
                 break;
            case "REWARDED_FEATURE_12":
                FeatureCounter.incrementFeature(gcmPreferences, "REWARDED_FEATURE_12", "REWARDED_FEATURE_12");
                 break;
            case "REWARDED_FEATURE_13":
                FeatureCounter.incrementFeature(gcmPreferences, "REWARDED_FEATURE_13", "REWARDED_FEATURE_13");
                 break;
            case "REWARDED_FEATURE_14":
                FeatureCounter.incrementFeature(gcmPreferences, "REWARDED_FEATURE_14", "REWARDED_FEATURE_14");
                 break;
            case "REWARDED_FEATURE_15":
                FeatureCounter.incrementFeature(gcmPreferences, "REWARDED_FEATURE_15", "REWARDED_FEATURE_15");
                 break;
            case "REWARDED_FEATURE_16":
                FeatureCounter.incrementFeature(gcmPreferences, "REWARDED_FEATURE_16", "REWARDED_FEATURE_16");
                 break;
            case "REWARDED_FEATURE_17":
                FeatureCounter.incrementFeature(gcmPreferences, "REWARDED_FEATURE_17", "REWARDED_FEATURE_17");
                 break;
            case "REWARDED_FEATURE_18":
                FeatureCounter.incrementFeature(gcmPreferences, "REWARDED_FEATURE_18", "REWARDED_FEATURE_18");
                 break;
            case "REWARDED_FEATURE_19":
                FeatureCounter.incrementFeature(gcmPreferences, "REWARDED_FEATURE_19", "REWARDED_FEATURE_19");
                 break;
            case "REWARDED_FEATURE_20":
                FeatureCounter.incrementFeature(gcmPreferences, "REWARDED_FEATURE_20", "REWARDED_FEATURE_20");
                 break;
            case "REWARDED_FEATURE_21":
                FeatureCounter.incrementFeature(gcmPreferences, "REWARDED_FEATURE_21", "REWARDED_FEATURE_21");
                 break;
            case "REWARDED_FEATURE_22":
                FeatureCounter.incrementFeature(gcmPreferences, "REWARDED_FEATURE_22", "REWARDED_FEATURE_22");
                 break;
            case "REWARDED_FEATURE_23":
                FeatureCounter.incrementFeature(gcmPreferences, "REWARDED_FEATURE_23", "REWARDED_FEATURE_23");
                 break;
        }
    }

    /**
     * Returns the parsed integer or -1 when the text is not a number, so isShowIAPPrompt can use
     * -1 to mean the entry is a flag such as "R" or "F". A null argument also lands in the catch
     * and gives -1.
     */
    private int convertRewardedCount(String test) {
        try {
            return Integer.parseInt(test);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Picks this feature's entry from the config string. With "R#F#3", REWARDED_FEATURE_2 gives
     * "F" and REWARDED_FEATURE_3 gives "3", while REWARDED_FEATURE_4 reads index 3, throws, and
     * the catch turns it into "".
     */
    private String isFreeOrNot(String feature) {
        // The config holds one '#'-separated entry per feature, in feature order
        String isFree = Slave.REWARDED_VIDEO_freeusecount;
        // A null config is returned as null, and a string without '#' is returned whole for every
        // feature, so a single-entry config applies to all of them.
        if (isFree != null && isFree.contains("#")) {
            try {
                // String.split drops trailing empty parts, so "R##" yields one element and "#"
                // yields none; the length check below maps the empty case to "".
                String[] splits = isFree.split("#");
                // A key outside the 23 cases leaves isFree as the whole unsplit string, which
                // matches none of the flags or numbers the callers test for.
                if (splits.length > 0)
                    switch (feature) {
                        case "REWARDED_FEATURE_1":
                            isFree = splits[0];
                            break;
                        case "REWARDED_FEATURE_2":
                            isFree = splits[1];
                            break;
                        case "REWARDED_FEATURE_3":
                            isFree = splits[2];
                            break;
                        case "REWARDED_FEATURE_4":
                            isFree = splits[3];
                            break;
                        case "REWARDED_FEATURE_5":
                            isFree = splits[4];
                            break;
                        case "REWARDED_FEATURE_6":
                            isFree = splits[5];
                            break;
                        case "REWARDED_FEATURE_7":
                            isFree = splits[6];
                            break;
                        case "REWARDED_FEATURE_8":
                            isFree = splits[7];
                            break;
                        case "REWARDED_FEATURE_9":
                            isFree = splits[8];
                            break;
                        case "REWARDED_FEATURE_10":
                            isFree = splits[9];
                            break;
                        case "REWARDED_FEATURE_11":
                            isFree = splits[10];
                            break;
                        case "REWARDED_FEATURE_12":
                            isFree = splits[11];
                            break;
                        case "REWARDED_FEATURE_13":
                            isFree = splits[12];
                            break;
                        case "REWARDED_FEATURE_14":
                            isFree = splits[13];
                            break;
                        case "REWARDED_FEATURE_15":
                            isFree = splits[14];
                            break;
                        case "REWARDED_FEATURE_16":
                            isFree = splits[15];
                            break;
                        case "REWARDED_FEATURE_17":
                            isFree = splits[16];
                            break;
                        case "REWARDED_FEATURE_18":
                            isFree = splits[17];
                            break;
                        case "REWARDED_FEATURE_19":
                            isFree = splits[18];
                            break;
                        case "REWARDED_FEATURE_20":
                            isFree = splits[19];
                            break;
                        case "REWARDED_FEATURE_21":
                            isFree = splits[20];
                            break;
                        case "REWARDED_FEATURE_22":
                            isFree = splits[21];
                            break;
                        case "REWARDED_FEATURE_23":
                            isFree = splits[22];
                            break;

                    }
                else
                    isFree = "";

            } catch (Exception e) {
                // An index past the end of the split array is the usual way here; the entry
                // becomes "" so callers get a non-null value that matches no flag.
                e.printStackTrace();
                isFree = "";
            }
        }
        // Possible results are one split entry, the whole config string, "" or null when the
        // config is absent.
        return isFree;
    }

    /**
     * Decides whether the dialog is needed: never after a purchase; yes for "R" when
     * isShowRewardedAds agrees, and yes for any numeric entry, including "0"; no for "F" and for
     * everything else.
     */
    private boolean isShowIAPPrompt(Context context,String feature) {
         try {
            // A null entry makes the equals calls below throw, and the catch then returns false,
            // so a missing config lets the feature through without a prompt.
            String isFree = isFreeOrNot(feature);
            System.out.println("Dana RewardedUtils.isShowIAPPrompt " + isFree);
            // The purchase check comes after isFreeOrNot but before isShowRewardedAds, so
            // purchased users never reach the counter write inside isShowRewardedAds.
            if (Slave.hasPurchased(context))
                return false;
            else if (isFree.equals("R") && isShowRewardedAds((Activity)context))
                return true;
            else if (convertRewardedCount(isFree) != -1) {
                // An "R" entry whose rewarded check failed reaches here too, but
                // convertRewardedCount("R") is -1, so it falls on to the final false and the
                // feature opens directly.
                return true;
            } else if (isFree.equals("F"))
                return false;

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only when not purchased, the rewarded status is "true", the day difference has reached
     * the configured start day and the per-day limit is not "0"; null config fields throw into the
     * catch and give false.
     */
    private boolean isShowRewardedAds(Activity activity) {
        if (Slave.hasPurchased(activity)) {
            return false;
        }
        try {
            if (Slave.REWARDED_VIDEO_status.equals("true") && (Utils.getDaysDiff(activity) >= Utils.getStringtoInt(Slave.REWARDED_VIDEO_start_date)) && (!Slave.REWARDED_VIDEO_perdaylimit.equals("0"))) {
                // Every call writes the stored rewarded count with -1 before reading it, so each
                // call changes state, and calling this more often on one path changes what later
                // calls return.
                Utils.setRewardedAdsCount(activity, -1);
                // When the stored count meets the navigation threshold from config, the count is
                // reset to 0 and true is returned; otherwise false, with the count left as written
                // above.
                if (Utils.getRewardedAdsCount(activity) >= Utils.getStringtoInt(Slave.REWARDED_VIDEO_nevigation)) {
                    Utils.setRewardedAdsCount(activity,0);
                    return true;
                } else return false;
            } else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    /**
     * Entry point for callers: feature is one of the REWARDED_FEATURE_n keys, title and lock feed
     * the dialog header and icon, isSecLock swaps in the unlock texts, and callback hears the
     * final outcome.
     */
    public void showRewardedAndContinuePrompt(String feature,String title,int lock,boolean isSecLock,RewardedContinueCallback callback) {

        // The count is read before any dialog exists, so a grant made in this dialog shows only on
        // the next prompt.
        int count = getFeatureCount(feature);
        // Both calls in this log line run the full checks, including the counter write in
        // isShowRewardedAds, before the branching call below runs them again.
        System.out.println("Dana RewardedUtils.showRewardedAndContinuePrompt "+isShowIAPPrompt(activity,feature)+" "+isShowRewardedAds(activity));
        // The adapter bundles this instance, the feature key and the callback so the static click
        // helpers can reach all three later.
        if (isShowIAPPrompt(activity,feature)) {
            this.showRemoveAdsDialog(activity, feature, count, title, lock, isSecLock, new RewardedFeedAdapter(this,feature,callback));
        } else {
            // No prompt needed, for example after a purchase or for an "F" entry, so access is
            // granted straight away without touching the stored count.
            callback.onFeatureAccess();
        }
    }

    /**
     * Builds a full-screen black dialog that only its own buttons can dismiss, then shows either
     * the rewarded-video row with a per-day progress bar or the free-use row with a per-feature
     * progress bar.
     */
    private void showRemoveAdsDialog(Activity activity, String feature, int count, String title, int lock, boolean isSecLock, FeedAdapter adapter) {

        // The dialog is local and referenced only by the click lambdas, which dismiss it on grant
        // or close.
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_remove_ads);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Back and outside taps cannot close it, so the user must pick close, a grant, a video or
        // remove-ads.
        dialog.setCancelable(false);
        RelativeLayout rewarded = dialog.findViewById(R.id.rewarded);
        View pb = dialog.findViewById(R.id.loading);
        RelativeLayout remove_feature = dialog.findViewById(R.id.remove_feature);
        RelativeLayout remove_ads = dialog.findViewById(R.id.remove_ads);
        LinearLayout per_day_limit = dialog.findViewById(R.id.per_day_limit);
        ImageView close = dialog.findViewById(R.id.close);
        ImageView leftImage = dialog.findViewById(R.id.leftImage);
        TextView ads_dialogtitle1 = dialog.findViewById(R.id.ads_dialogtitle1);
        TextView ads_dialogtitle2 = dialog.findViewById(R.id.ads_dialogtitle2);
        TextView rcontent = dialog.findViewById(R.id.rcontent);
        TextView feature_title = dialog.findViewById(R.id.feature_title);
        TextView rcontent_feature = dialog.findViewById(R.id.rcontent_feature);
        ProgressBar per_day_progress_bar = dialog.findViewById(R.id.per_day_progress_bar);
        ProgressBar feature_progress_bar = dialog.findViewById(R.id.feature_progress_bar);

        // The secondary lock replaces the caller's title with fixed unlock texts; otherwise the
        // caller's title is shown and the action row reads as remove ads.
        if (isSecLock) {
            ads_dialogtitle1.setText(activity.getResources().getString(R.string.unlock_feature));
            feature_title.setText(activity.getResources().getString(R.string.tap_to_unlock));
        } else {
            ads_dialogtitle1.setText(title);
            feature_title.setText(activity.getResources().getString(R.string.remove_ads));

        }
        // lock is a drawable resource id, not a flag; the unlock state itself comes from
        // isSecLock.
        leftImage.setImageDrawable(ContextCompat.getDrawable(activity, lock));

        LinearLayout layout = dialog.findViewById(R.id.ll_ads_big_image);
        // Adds a rectangle banner from AHandler under the "INAPP_PROMPT_" key into the big image
        // area.
        View view = AHandler.getInstance().getBannerRectangle(activity, "INAPP_PROMPT_");
        layout.addView(view);
        System.out.println("Dana AHandler.showRemoveAdsDialog " + isShowRewardedAds(activity));
        // isShowRewardedAds runs again here, so its counter write happens once more, and this
        // branch can differ from the one isShowIAPPrompt chose moments earlier.
        if (isFreeOrNot(feature).equals("R") && isShowRewardedAds(activity)) {
            remove_feature.setVisibility(View.GONE);
            rewarded.setVisibility(View.VISIBLE);

            Log.d("RewardedUtils", "showRemoveAdsDialog: " + Utils.getStringtoInt(Slave.REWARDED_VIDEO_perdaylimit));
            // Hide the loader when a rewarded ad is already cached, otherwise load one first
            if (AHandler.getInstance().isRewardedLoaded())
                pb.setVisibility(View.GONE);
            else AHandler.getInstance().cacheNavigationRewardedAds(this.activity, new ViewHideCallback(pb));

            // When today's rewarded count has reached the limit, both the rewarded row and the
            // progress row are hidden and only the limit text remains. With a limit of 5 and a
            // stored count of 5 the row disappears; with 2 the bar reads 2/5.
            if (gcmPreferences.getLastPerDayCount() >= Utils.getStringtoInt(Slave.REWARDED_VIDEO_perdaylimit)) {
                per_day_limit.setVisibility(View.GONE);
                rewarded.setVisibility(View.GONE);
                ads_dialogtitle2.setText(activity.getResources().getString(R.string.limit_reached));
            } else {
                // The limit text is taken from the raw config string, while the bar maximum uses
                // its parsed value.
                ads_dialogtitle2.setText(activity.getResources().getString(R.string.watch_ads_and_get, Utils.getStringtoInt(Slave.REWARDED_VIDEO_perdaylimit)));
                per_day_progress_bar.setMax(Utils.getStringtoInt(Slave.REWARDED_VIDEO_perdaylimit));
                per_day_progress_bar.setProgress(gcmPreferences.getLastPerDayCount());
                rcontent.setText(gcmPreferences.getLastPerDayCount() + "/" + Slave.REWARDED_VIDEO_perdaylimit);
            }
        } else {
            // Free-use path: the rewarded row is hidden and the numeric config entry sets the
            // number of free grants for this feature.
            rewarded.setVisibility(View.GONE);
            int convertCount = Utils.getStringtoInt(isFreeOrNot(feature));
            // An entry of 0 allows no free grants, so only a contact-the-developer message is
            // shown; the same "0" makes isDirectLock return true.
            if (convertCount == 0) {
                ads_dialogtitle2.setText(activity.getResources().getString(R.string.contact_developer_for_reward_feature));
                remove_feature.setVisibility(View.GONE);
            } else {

                // With entry "3" and a stored count of 1 the bar reads 1/3 and the grant row is
                // visible; at a count of 3 the row hides and limit reached is shown.
                if (count >= convertCount) {
                    per_day_limit.setVisibility(View.GONE);
                    remove_feature.setVisibility(View.GONE);
                    ads_dialogtitle2.setText(activity.getResources().getString(R.string.limit_reached));
                } else {
                    remove_feature.setVisibility(View.VISIBLE);
                    ads_dialogtitle2.setText(activity.getResources().getString(R.string.watch_ads_for_the_reward_feature, convertCount));
                    feature_progress_bar.setMax(convertCount);
                    feature_progress_bar.setProgress(count);
                    rcontent_feature.setText(count + "/" + convertCount);
                }

            }
        }
        // Each view gets a lambda that forwards to a static helper; the adapter passed here must
        // be a RewardedFeedAdapter because the helpers cast it.
        rewarded.setOnClickListener(v->forwardWatchVideoClick(this,adapter,dialog,activity,v));
        // The loading overlay stays clickable while a rewarded ad is loading, and a tap explains
        // the wait with a toast.
        pb.setOnClickListener(v -> forwardNoInternetClick(this,activity, v));
        // Tapping the feature row grants one free use and bumps the stored count for the feature.
        remove_feature.setOnClickListener((v)->forwardFeatureClick(dialog,adapter,v));
        // Close dismisses without changing any count and reports through onCrossAccess.
        close.setOnClickListener(v -> forwardCrossClick(dialog,adapter, v));
        // The remove-ads row leaves the dialog open and hands over to AHandler's purchase prompt.
        remove_ads.setOnClickListener(v -> forwardRemoveAdsClick(adapter, v));
        dialog.show();

    }

    /**
     * Shows a rewarded video or full-screen ad through AHandler when a network is present; the
     * RewardAdapter gets the feed adapter and the dialog so the outcome can reach both.
     */
    private void watchVideo(FeedAdapter adapter,Dialog dialog, Activity activity, View v) {
        // Connectivity is checked on the stored activity, while the toast on failure uses the
        // activity passed in; in practice both come from the same dialog.
        if (Utils.isNetworkConnected(this.activity))
        AHandler.getInstance().showRewardedVideoOrFullAds(((RewardedFeedAdapter)adapter).utils.activity, "REWARDED_PROMPT", false, new RewardAdapter(((RewardedFeedAdapter)adapter),dialog));
        else Toast.makeText(activity, "Please check your internet connection!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * The loader is visible only while an ad loads, so a tap reports either no connection or, when
     * online, asks the user to retry later.
     */
    private void showNetworkToast(Activity activity, View v) {
       if (!Utils.isNetworkConnected(this.activity))
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_LONG).show();
        else Toast.makeText(activity, "Please try again later", Toast.LENGTH_LONG).show();
    }

    /**
     * Static bridges like this one let the lambdas in showRemoveAdsDialog call instance methods
     * through an explicit RewardedUtils argument.
     */
    private static void forwardWatchVideoClick(RewardedUtils utils, FeedAdapter adapter,Dialog dialog, Activity activity, View v) {
        utils.watchVideo(adapter,dialog,activity,v);
    }

    /**
     * The only public forward helper; it needs a RewardedUtils whose activity decides the
     * connectivity result.
     */
    public static void forwardNoInternetClick(RewardedUtils utils,Activity activity, View v) {
         utils.showNetworkToast(activity,v);
    }

    /**
     * Routes the feature-row tap to grantFeature without touching the view argument.
     */
    private static void forwardFeatureClick(Dialog dialog, FeedAdapter adapter, View v) {
        grantFeature(dialog,adapter,v);
    }

    /**
     * Routes the close tap to grantCross.
     */
    private static void forwardCrossClick(Dialog dialog, FeedAdapter adapter, View v) {
        grantCross(dialog,adapter,v);
    }

    /**
     * Dismisses first, then increments the stored count, then calls onFeatureAccess, so when the
     * callback runs the next prompt for this feature already sees the new count.
     */
    private static void grantFeature(Dialog dialog, FeedAdapter adapter, View v) {
        dialog.dismiss();
        ((RewardedFeedAdapter)adapter).utils.setFeatureCount(((RewardedFeedAdapter)adapter).feature);
        ((RewardedFeedAdapter)adapter).callback.onFeatureAccess();
    }

    /**
     * Dismisses and reports onCrossAccess; the stored counts are left unchanged, so closing never
     * uses up a free grant.
     */
    private static void grantCross(Dialog dialog, FeedAdapter adapter, View v) {
        dialog.dismiss();
        ((RewardedFeedAdapter)adapter).callback.onCrossAccess();
    }

    /**
     * Routes the remove-ads tap; the dialog is not dismissed here.
     */
    private static void forwardRemoveAdsClick(FeedAdapter adapter,View v) {
        showRemoveAdsPrompt(adapter,v);
    }

    /**
     * Takes the host activity from the RewardedUtils inside the adapter and opens AHandler's
     * remove-ads prompt under the "REWARDED_PROMPT" key.
     */
    private static void showRemoveAdsPrompt(FeedAdapter adapter, View v) {
        AHandler.getInstance().showRemoveAdsPrompt(((RewardedFeedAdapter)adapter).utils.activity, "REWARDED_PROMPT");
    }

    /**
     * True only for a non-purchased user whose entry for this feature is exactly "0"; a config
     * without '#', an unknown key or a too-short list gives false.
     */
    public boolean isDirectLock(String feature,Context context) {
        if (!Slave.hasPurchased(context)) {
            String isFree = Slave.REWARDED_VIDEO_freeusecount;
            // Unlike isFreeOrNot, a null config or one without '#' skips straight to false here.
            if (isFree != null && isFree.contains("#")) {
                try {
                    String[] splits = isFree.split("#");
                    // An unknown key leaves the whole string, which contains '#', so the equals
                    // below can never match "0".
                    if (splits.length > 0)
                        switch (feature) {
                        case  "REWARDED_FEATURE_1":
                            isFree = splits[0];
                            break;
                        case "REWARDED_FEATURE_2":
                            isFree = splits[1];
                            break;
                        case "REWARDED_FEATURE_3":
                            isFree = splits[2];
                            break;
                        case "REWARDED_FEATURE_4":
                            isFree = splits[3];
                            break;
                        case "REWARDED_FEATURE_5":
                            isFree = splits[4];
                            break;
                        case "REWARDED_FEATURE_6":
                            isFree = splits[5];
                            break;
                        case "REWARDED_FEATURE_7":
                            isFree = splits[6];
                            break;
                        case "REWARDED_FEATURE_8":
                            isFree = splits[7];
                            break;
                        case  "REWARDED_FEATURE_9":
                            isFree = splits[8];
                            break;
                        case "REWARDED_FEATURE_10":
                            isFree = splits[9];
                            break;
                        case "REWARDED_FEATURE_11":
                            isFree = splits[10];
                            break;
                        case "REWARDED_FEATURE_12":
                            isFree = splits[11];
                            break;
                        case "REWARDED_FEATURE_13":
                            isFree = splits[12];
                            break;
                        case "REWARDED_FEATURE_14":
                            isFree = splits[13];
                            break;
                        case  "REWARDED_FEATURE_15":
                            isFree = splits[14];
                            break;
                        case "REWARDED_FEATURE_16":
                            isFree = splits[15];
                            break;
                        case "REWARDED_FEATURE_17":
                            isFree = splits[16];
                            break;
                        case "REWARDED_FEATURE_18":
                            isFree = splits[17];
                            break;
                        case "REWARDED_FEATURE_19":
                            isFree = splits[18];
                            break;
                        case "REWARDED_FEATURE_20":
                            isFree = splits[19];
                            break;
                        case  "REWARDED_FEATURE_21":
                            isFree = splits[20];
                            break;
                        case "REWARDED_FEATURE_22":
                            isFree = splits[21];
                            break;
                        case "REWARDED_FEATURE_23":
                            isFree = splits[22];
                            break;
                    }
                    // The lookup is the same as in isFreeOrNot, but only the exact text "0"
                    // counts, so " 0" or "00" does not.
                    return isFree.equals("0");
                } catch (Exception e) {
                    // An index past the end lands here and the method falls through to false.
                    e.printStackTrace();
                }
            }
        }
        // Reached for purchased users, a missing or single-entry config, and any failed lookup.
        return false;
    }

    /**
     * True when this feature's config entry is exactly "R"; purchase state is not checked here, so
     * callers must check it themselves where it matters.
     */
    public boolean isRewarded(String feature) {
        try {
                String isFree = Slave.REWARDED_VIDEO_freeusecount;
                // A config of just "R" without '#' gives false here, although isFreeOrNot would
                // return it whole as "R".
                if (isFree != null && isFree.contains("#")) {
                    String[] splits = isFree.split("#");
                    if (splits.length > 0)
                        switch (feature) {
                            case  "REWARDED_FEATURE_1":
                                isFree = splits[0];
                                break;
                            case "REWARDED_FEATURE_2":
                                isFree = splits[1];
                                break;
                            case "REWARDED_FEATURE_3":
                                isFree = splits[2];
                                break;
                            case "REWARDED_FEATURE_4":
                                isFree = splits[3];
                                break;
                            case "REWARDED_FEATURE_5":
                                isFree = splits[4];
                                break;
                            case "REWARDED_FEATURE_6":
                                isFree = splits[5];
                                break;
                            case "REWARDED_FEATURE_7":
                                isFree = splits[6];
                                break;
                            case "REWARDED_FEATURE_8":
                                isFree = splits[7];
                                break;
                            case  "REWARDED_FEATURE_9":
                                isFree = splits[8];
                                break;
                            case "REWARDED_FEATURE_10":
                                isFree = splits[9];
                                break;
                            case "REWARDED_FEATURE_11":
                                isFree = splits[10];
                                break;
                            case "REWARDED_FEATURE_12":
                                isFree = splits[11];
                                break;
                            case "REWARDED_FEATURE_13":
                                isFree = splits[12];
                                break;
                            case "REWARDED_FEATURE_14":
                                isFree = splits[13];
                                break;
                            case  "REWARDED_FEATURE_15":
                                isFree = splits[14];
                                break;
                            case "REWARDED_FEATURE_16":
                                isFree = splits[15];
                                break;
                            case "REWARDED_FEATURE_17":
                                isFree = splits[16];
                                break;
                            case "REWARDED_FEATURE_18":
                                isFree = splits[17];
                                break;
                            case "REWARDED_FEATURE_19":
                                isFree = splits[18];
                                break;
                            case "REWARDED_FEATURE_20":
                                isFree = splits[19];
                                break;
                            case  "REWARDED_FEATURE_21":
                                isFree = splits[20];
                                break;
                            case "REWARDED_FEATURE_22":
                                isFree = splits[21];
                                break;
                            case "REWARDED_FEATURE_23":
                                isFree = splits[22];
                                break;
                        }
                    // An unknown key keeps the whole '#'-containing string, which is never equal
                    // to "R".
                    return isFree.equals("R");
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a null or single-entry config and after any caught lookup failure.
        return false;
    }

    /**
     * Outcome of a prompt: onFeatureAccess runs when the feature may open, either directly or
     * after a free grant; onCrossAccess runs when the user closes the dialog.
     */
    public interface RewardedContinueCallback {
        /**
         * Called with no dialog when no prompt is needed, or after grantFeature has dismissed the
         * dialog and bumped the count.
         */
        void onFeatureAccess();
        /**
         * Called only from the close button, after the dialog is dismissed.
         */
        void onCrossAccess();
    }
}
