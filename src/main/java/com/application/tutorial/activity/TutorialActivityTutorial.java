package com.application.tutorial.activity;

import views.ViewFinder;

import dialog.DialogBinding;

import compat.DrawableCompatHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import engine.app.adshandler.AHandler;
import engine.app.adshandler.SkuDetailsHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;

import backpress.BackPressActivity;
import app.backpress.BackPressCallback;

import tasks.GridAdapter;

/**
 * First tutorial page. It starts caching the onboarding full ad and shows a large tutorial banner.
 */
public final class TutorialActivityTutorial extends BackPressActivity {
    public static final int PAGE_INDEX = 0;
    public DialogBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(2131558434, null, false);
        // i always holds the id being checked, so the exception at the end names the first view
        // that is missing.
        int i = 2131361918;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(2131361918, inflate);
        if (linearLayout != null) {
            i = 2131362105;
            AppCompatTextView textView = (AppCompatTextView) ViewFinder.findView(2131362105, inflate);
            if (textView != null) {
                i = 2131362107;
                // Some views are only required to exist, and their references are not kept.
                if (((AppCompatTextView) ViewFinder.findView(2131362107, inflate)) != null) {
                    i = 2131362457;
                    if (((ImageView) ViewFinder.findView(2131362457, inflate)) != null) {
                        i = 2131362566;
                        if (((LinearLayout) ViewFinder.findView(2131362566, inflate)) != null) {
                            i = 2131362597;
                            if (((LottieAnimationView) ViewFinder.findView(2131362597, inflate)) != null) {
                                i = 2131363225;
                                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findView(2131363225, inflate);
                                if (linearLayout2 != null) {
                                    this.binding = new DialogBinding(1, textView, (ConstraintLayout) inflate);
                                    setContentView((ConstraintLayout) inflate);
                                    getWindow().setStatusBarColor(DrawableCompatHelper.getColor(this, android.R.color.white));
                                    // Caching starts before the click listener and banner are set
                                    // up, right after the content view is shown.
                                    AHandler.getInstance().cacheOnBoardingFullAd(this, "handleOnBoardingCache", new SkuDetailsHandler(14));
                                    AppAnalyticsKt.logGAEvents(this, "TUTORIAL_PAGE");
                                    DialogBinding binding = this.binding;
                                    AppCompatTextView textView2 = binding == null ? null : (AppCompatTextView) binding.primaryView;
                                    if (textView2 != null) {
                                        textView2.setOnClickListener(new GridAdapter(this, 4));
                                    }
                                    ((LinearLayout) findViewById(2131361918)).addView(AHandler.getInstance().getBannerLargeTutorial(this, EngineAnalyticsConstant.Companion.getGA_TUTORIAL_ACTIVITY()));
                                    // The back callback is registered already enabled.
                                    getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true, 0));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent. i still holds that view's id.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
