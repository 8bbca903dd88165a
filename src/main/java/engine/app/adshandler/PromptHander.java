/*
 * Handles the rate-us dialog's two buttons: each logs an analytics event and dismisses the dialog,
 * and submit then sends high ratings to this package's Play Store page and low ones to the
 * feedback flow.
 */
package engine.app.adshandler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.openads.AppOpenAdsHandler;
import engine.app.serviceprovider.Utils;

/**
 * The rate-us prompt's buttons.
 */
public class PromptHander {

    /** "Not now": closes the prompt. */
    public static void handlePromptClick(Context context, Dialog dialog, View view) {
        AppAnalyticsKt.logGAEvents(context, EngineAnalyticsConstant.Companion.getGA_RATE_US_DISMISS_BTN());
        dialog.dismiss();
    }

    /** Submit: 4 or 5 stars open the store page, fewer stars open feedback. No stars do nothing. */
    public static void onRatingSubmitClick(RatingBar ratingBar, Context context, Dialog dialog, View view) {
        int stars = (int) ratingBar.getRating();
        // The cast truncates, so 3.5 stars counts as 3; with no stars it returns before logging or
        // dismissing, and the dialog stays open.
        if (stars <= 0) return;
        // The event name is the prefix followed by the star count, so 5 stars logs the prefix plus
        // "5".
        AppAnalyticsKt.logGAEvents(context, EngineAnalyticsConstant.Companion.getGA_RATE_US_SUBMIT_BTN_STAR_() + stars);
        dialog.dismiss();
        if (stars >= 4) {
            try {
                AppOpenAdsHandler.fromActivity = false;
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            } catch (Exception e) {
                // A failed launch, such as no app handling the link, is only printed; the dialog
                // is already gone.
                e.printStackTrace();
            }
        } else {
            new Utils().sendFeedback(context);
        }
    }
}
