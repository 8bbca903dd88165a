// Stand-in for Google Mobile Ads' RewardedAd (play-services-ads): a placeholder full-screen ad that
// grants its reward once it has been watched for WATCH_MILLIS; closing it earlier grants nothing.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandIn;

public class RewardedAd extends FullScreenAd {
    public static final long WATCH_MILLIS = 5000;

    RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        StandIn.load(context, adUnitId, error -> {
            if (error == null) callback.onAdLoaded(new RewardedAd(adUnitId));
            else callback.onAdFailedToLoad(error);
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The reward is fixed at amount 1 of type "reward" and comes 5000 ms after the dialog
        // shows, or not at all if closed sooner; Google Mobile Ads grants the ad unit's set
        // reward.
        Runnable reward = () -> listener.onUserEarnedReward(new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        });
        showPlaceholder(activity, "Rewarded ad", () -> handler.postDelayed(reward, WATCH_MILLIS),
                () -> handler.removeCallbacks(reward));
    }
}
