/*
 * Third tutorial page. It confirms that seven required views exist, then shows the layout on a
 * white status bar, logs a page event, gives both text views click listeners and adds a large
 * banner. Unlike page one, it caches no ad. finishTutorial raises the stored
 * remaining-tutorial-page count by one, sends a local Tutorial_Mapper_For_App broadcast and closes
 * the page. A missing view makes onCreate throw NullPointerException naming it.
 */
package com.application.tutorial.activity;

import androidx.viewbinding.ViewBindings;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.backpress.BackPressCallback;
import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.fcm.GCMPreferences;

import androidx.appcompat.app.AppCompatActivity;
import app.backpress.TutorialPage3ClickListener;

import app.binding.PairTextBinding;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class TutorialActivityTutorial3 extends AppCompatActivity {
    public static final int PAGE_INDEX = 0;
    /**
     * Null until all required views are found; its primaryText and secondaryText receive the two
     * click listeners.
     */
    public PairTextBinding binding;

    /**
     * Each call raises the stored count by exactly one (for example, 2 becomes 3) and writes it
     * before the broadcast is sent; finish() comes last.
     */
    public final void finishTutorial() {
        GCMPreferences preferences = new GCMPreferences(this);
        preferences.setRemainingTutorialPage(preferences.getRemainingTutorialPage() + 1);
        // Sent through LocalBroadcastManager, so only receivers registered in this app's process
        // can get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Tutorial_Mapper_For_App"));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so each required child can be checked before setContentView.
        View inflate = getLayoutInflater().inflate(2131558436, null, false);
        // missingId tracks the id being checked so the final exception names the first missing
        // view.
        int missingId = 2131361918;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131361918);
        if (linearLayout != null) {
            missingId = 2131362105;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362105);
            if (textView != null) {
                missingId = 2131362107;
                AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362107);
                if (textView2 != null) {
                    missingId = 2131362457;
                    if (((ImageView) ViewBindings.findChildViewById(inflate, 2131362457)) != null) {
                        missingId = 2131362566;
                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131362566)) != null) {
                            missingId = 2131362597;
                            if (((LottieAnimationView) ViewBindings.findChildViewById(inflate, 2131362597)) != null) {
                                missingId = 2131363225;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131363225);
                                if (linearLayout2 != null) {
                                    // Built only after all seven checks pass, so binding stays
                                    // null whenever the exception below is thrown.
                                    this.binding = new PairTextBinding((ConstraintLayout) inflate, textView, textView2, 1);
                                    setContentView((ConstraintLayout) inflate);
                                    getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.white));
                                    AppAnalyticsKt.logGAEvents(this, "TUTORIAL_PAGE3");
                                    PairTextBinding binding = this.binding;
                                    AppCompatTextView textView3 = binding == null ? null : (AppCompatTextView) binding.primaryText;
                                    if (textView3 != null) {
                                        // Both listeners use the same class and differ only in the
                                        // int argument: 0 for primaryText, 1 for secondaryText.
                                        textView3.setOnClickListener(new TutorialPage3ClickListener(this, 0));
                                    }
                                    PairTextBinding binding2 = this.binding;
                                    AppCompatTextView textView4 = binding2 == null ? null : (AppCompatTextView) binding2.secondaryText;
                                    if (textView4 != null) {
                                        textView4.setOnClickListener(new TutorialPage3ClickListener(this, 1));
                                    }
                                    ((LinearLayout) findViewById(2131361918)).addView(AHandler.getInstance().getBannerLargeTutorial(this, EngineAnalyticsConstant.Companion.getGA_TUTORIAL_ACTIVITY()));
                                    // Tied to this activity's lifecycle, so the back callback goes
                                    // away with the page.
                                    getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(false, 11));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent. missingId names the first one missing.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
