/*
 * Shows the second tutorial page. On create it logs a page event, sets a completion listener on
 * the video, and wires two buttons through TutorialPage2ClickListener, modes 0 and 1. It then adds
 * a large banner from AHandler to a layout. Playback follows the activity's lifecycle.
 */
package com.application.tutorial.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;

import app.backpress.TutorialPage2ClickListener;
import app.backpress.VideoCompletionListener;

/**
 * Second tutorial page: a looping video, next (to the ad page) and previous (to page 1).
 */
public final class TutorialActivityTutorial2 extends AppCompatActivity {
    /**
     * Set in onCreate. onResume and onPause run only after onCreate, so they always find it set.
     */
    public VideoView videoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial2);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.black));
        AppAnalyticsKt.logGAEvents(this, "TUTORIAL_PAGE2");
        videoView = findViewById(2131363217);
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        findViewById(2131362105).setOnClickListener(new TutorialPage2ClickListener(this, 0));
        findViewById(2131362107).setOnClickListener(new TutorialPage2ClickListener(this, 1));
        ((LinearLayout) findViewById(2131361918)).addView(AHandler.getInstance().getBannerLargeTutorial(this, EngineAnalyticsConstant.Companion.getGA_TUTORIAL_ACTIVITY()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Plays again from the paused position each time the page comes back to the front.
        videoView.start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Holds the position while the page is hidden, so onResume continues from there.
        videoView.pause();
    }
}
