package callbacks;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Told when a requested rewarded ad has loaded, so that it can be shown.
 */
public interface RewardedAdCallback {
    void onRewardedAdLoaded(RewardedAd rewardedAd);
}
