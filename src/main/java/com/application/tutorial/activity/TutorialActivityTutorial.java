/*
 * First tutorial page. It inflates its layout and checks that seven required child views exist. It
 * then shows the page, starts caching an onboarding full-screen ad, logs a page event and adds a
 * large banner. Tapping the binding's primary view logs a next event and replaces this page with
 * the second one. If any required view is absent, onCreate throws NullPointerException naming the
 * first missing view, and the page is never shown.
 */
package com.application.tutorial.activity;

import androidx.viewbinding.ViewBindings;

import dialog.DialogBinding;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.listener.OnCacheFullAdLoaded;

import androidx.appcompat.app.AppCompatActivity;
import app.backpress.BackPressCallback;


public final class TutorialActivityTutorial extends AppCompatActivity {
    public static final int PAGE_INDEX = 0;
    /**
     * Null until every required view is found; its primaryView gets the next-page click listener.
     */
    public DialogBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root can be checked before it becomes the content view.
        View inflate = getLayoutInflater().inflate(2131558434, null, false);
        // missingId always holds the id being checked, so the exception at the end names the first
        // view that is missing.
        int missingId = 2131361918;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131361918);
        if (linearLayout != null) {
            missingId = 2131362105;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362105);
            if (textView != null) {
                missingId = 2131362107;
                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362107)) != null) {
                    // Example: if this image view is missing, missingId has just been set to its
                    // id, so the exception text ends with that view's resource name.
                    missingId = 2131362457;
                    if (((ImageView) ViewBindings.findChildViewById(inflate, 2131362457)) != null) {
                        missingId = 2131362566;
                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131362566)) != null) {
                            missingId = 2131362597;
                            if (((LottieAnimationView) ViewBindings.findChildViewById(inflate, 2131362597)) != null) {
                                missingId = 2131363225;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131363225);
                                if (linearLayout2 != null) {
                                    this.binding = new DialogBinding(1, textView, (ConstraintLayout) inflate);
                                    setContentView((ConstraintLayout) inflate);
                                    getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.white));
                                    // The onboarding ad is only cached here. Both callbacks are
                                    // empty, so this page neither waits for caching nor reacts to
                                    // its result.
                                    AHandler.getInstance().cacheOnBoardingFullAd(this, "handleOnBoardingCache", new OnCacheFullAdLoaded() {
                                        @Override public void onCacheFullAd() { }
                                        @Override public void onCacheFullAdFailed() { }
                                    });
                                    AppAnalyticsKt.logGAEvents(this, "TUTORIAL_PAGE");
                                    DialogBinding binding = this.binding;
                                    AppCompatTextView textView2 = binding == null ? null : (AppCompatTextView) binding.primaryView;
                                    if (textView2 != null) {
                                        // Next: the second page replaces this one.
                                        textView2.setOnClickListener(v -> {
                                            AppAnalyticsKt.logGAEvents(this, "TUTORIAL_NEXT");
                                            startActivity(new Intent(this, TutorialActivityTutorial2.class));
                                            // overridePendingTransition is called right after
                                            // startActivity so the custom animation applies to
                                            // this switch.
                                            overridePendingTransition(R.anim.shrink, R.anim.zoom_exit_vertical);
                                            finish();
                                        });
                                    }
                                    ((LinearLayout) findViewById(2131361918)).addView(AHandler.getInstance().getBannerLargeTutorial(this, EngineAnalyticsConstant.Companion.getGA_TUTORIAL_ACTIVITY()));
                                    // Registered with this activity as lifecycle owner, so the
                                    // callback is removed when the activity is destroyed.
                                    getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true, 0));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent. missingId still holds that view's id.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
