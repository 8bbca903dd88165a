/*
 * Fourth tutorial page, built around a video view. onCreate checks six required views, then shows
 * the layout on a black status bar, logs a page event, gives an image and a text view click
 * listeners and adds a large banner. onPause and onResume share savedPosition, so playback
 * continues from where it was paused. finishTutorial raises the stored remaining-page count by
 * one, sends a local Tutorial_Mapper_For_App broadcast and closes the page.
 */
package com.application.tutorial.activity;

import androidx.viewbinding.ViewBindings;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.backpress.BackPressCallback;
import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.fcm.GCMPreferences;

import androidx.appcompat.app.AppCompatActivity;
import app.backpress.TutorialPage4ClickListener;

import app.binding.ToolbarBinding;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class TutorialActivityTutorial4 extends AppCompatActivity {
    /**
     * Null until all required views are found; its toolbarView is the VideoView, and onPause and
     * onResume check for null before touching it.
     */
    public ToolbarBinding binding;
    public static final int PAGE_INDEX = 0;
    /**
     * Playback position in milliseconds saved by onPause; it starts at 0, so the first onResume
     * after onCreate plays from the beginning.
     */
    public int savedPosition;

    /**
     * Same sequence as page three: the count goes up by one (0 becomes 1), then the broadcast is
     * sent, then the page finishes.
     */
    public final void finishTutorial() {
        GCMPreferences preferences = new GCMPreferences(this);
        preferences.setRemainingTutorialPage(preferences.getRemainingTutorialPage() + 1);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Tutorial_Mapper_For_App"));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so the root can be validated before becoming the content view.
        View inflate = getLayoutInflater().inflate(2131558437, null, false);
        int missingId = 2131361918;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131361918);
        if (linearLayout != null) {
            // missingId tracks the id being checked so the final exception names the first missing
            // view.
            missingId = 2131362086;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362086);
            if (textView != null) {
                missingId = 2131362105;
                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362105);
                if (imageView != null) {
                    missingId = 2131362587;
                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131362587)) != null) {
                        missingId = 2131363094;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131363094)) != null) {
                            missingId = 2131363217;
                            VideoView videoView = (VideoView) ViewBindings.findChildViewById(inflate, 2131363217);
                            if (videoView != null) {
                                // Built with the root, text view, image view and video view only
                                // once all six checks pass.
                                this.binding = new ToolbarBinding((ConstraintLayout) inflate, textView, imageView, videoView, 0);
                                setContentView((ConstraintLayout) inflate);
                                getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.black));
                                AppAnalyticsKt.logGAEvents(this, "TUTORIAL_PAGE4");
                                ToolbarBinding binding = this.binding;
                                AppCompatImageView imageView2 = binding == null ? null : (AppCompatImageView) binding.iconView;
                                if (imageView2 != null) {
                                    // The image view gets argument 0 and the title text view gets
                                    // argument 1 of the same listener class; that int is all that
                                    // tells them apart.
                                    imageView2.setOnClickListener(new TutorialPage4ClickListener(this, 0));
                                }
                                ToolbarBinding binding2 = this.binding;
                                AppCompatTextView textView2 = binding2 == null ? null : (AppCompatTextView) binding2.titleView;
                                if (textView2 != null) {
                                    textView2.setOnClickListener(new TutorialPage4ClickListener(this, 1));
                                }
                                ((LinearLayout) findViewById(2131361918)).addView(AHandler.getInstance().getBannerLargeTutorial(this, EngineAnalyticsConstant.Companion.getGA_TUTORIAL_ACTIVITY()));
                                getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(false, 12));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails, with missingId holding that view's id. For example, if
        // the video view is absent it holds 2131363217.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Remember where the video stopped so onResume can continue from there
    @Override
    public final void onPause() {
        super.onPause();
        ToolbarBinding toolbarBinding = this.binding;
        if (toolbarBinding != null) {
            VideoView videoView = (VideoView) toolbarBinding.toolbarView;
            // The position is saved only while playing. If the video had already stopped,
            // savedPosition keeps its earlier value, and onResume seeks there.
            if (videoView != null && videoView.isPlaying()) {
                ToolbarBinding toolbarBinding2 = this.binding;
                VideoView videoView2 = toolbarBinding2 == null ? null : (VideoView) toolbarBinding2.toolbarView;
                if (videoView2 != null) {
                    videoView2.pause();
                }
                ToolbarBinding toolbarBinding3 = this.binding;
                // With the binding and view present this stores getCurrentPosition() right after
                // pause(), e.g. 4200 ms gives savedPosition 4200; it falls back to 0 only if
                // either is null.
                this.savedPosition = (toolbarBinding3 == null || (videoView = (VideoView) toolbarBinding3.toolbarView) == null) ? 0 : videoView.getCurrentPosition();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ToolbarBinding toolbarBinding = this.binding;
        if (toolbarBinding != null) {
            VideoView videoView = (VideoView) toolbarBinding.toolbarView;
            if (videoView != null) {
                // Seeking comes before start() so playback begins at savedPosition; with 0 the
                // video restarts from the beginning.
                videoView.seekTo(this.savedPosition);
            }
        }
        ToolbarBinding toolbarBinding2 = this.binding;
        if (toolbarBinding2 != null) {
            VideoView videoView2 = (VideoView) toolbarBinding2.toolbarView;
            if (videoView2 != null) {
                // start() runs on every resume, including the first after onCreate, so the video
                // plays as soon as the page appears.
                videoView2.start();
            }
        }
    }
}
