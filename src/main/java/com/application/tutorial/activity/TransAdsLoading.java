/*
 * Transition screen that shows a progress layout and then continues to the third tutorial page.
 * Purchasers and offline users go there at once. Everyone else first goes to the ad handler's
 * launch full-screen ad call, which receives the page switch as its callback.
 */
package com.application.tutorial.activity;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;


import app.backpress.BackPressCallback;
import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

public final class TransAdsLoading extends AppCompatActivity {
    public static final int DEFAULT_TAB = 0;

    /**
     * Replaces this screen with tutorial page three; finish() removes it from the back stack, so
     * back does not return here.
     */
    public final void openTutorial3() {
        startActivity(new Intent(this, TutorialActivityTutorial3.class));
        overridePendingTransition(2130771993, 2130771994);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(2131558742, null, false);
        ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131362835);
        // Without the progress bar the layout counts as invalid, and onCreate ends by throwing
        // NullPointerException with that view's resource name.
        if (progressbar != null) {
            setContentView((LinearLayout) inflate);
            AppAnalyticsKt.logGAEvents(this, "TUTORIAL_PAGE");
            // The ad branch passes openTutorial3 as the callback, so continuing the flow is left
            // to the ad handler.
            if (Slave.hasPurchased(this) || !Utils.isNetworkConnected(this)) {
                openTutorial3();
            } else {
                AHandler.getInstance().showFullAdsOnLaunchTutorial(this, EngineAnalyticsConstant.Companion.getGA_TRANS_ACTIVITY(), this::openTutorial3);
            }
            getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(false, 10));
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362835)));
    }
}
