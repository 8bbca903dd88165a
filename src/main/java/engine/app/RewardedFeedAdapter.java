package engine.app;

import tasks.FeedAdapter;

/**
 * The rewarded prompt's subject: which feature it unlocks and whom to tell.
 */
public class RewardedFeedAdapter implements FeedAdapter {
    public final RewardedUtils utils;
    public final String feature;
    public final RewardedUtils.RewardedContinueCallback callback;

    public RewardedFeedAdapter(RewardedUtils utils, String feature, RewardedUtils.RewardedContinueCallback callback) {
        this.utils = utils;
        this.feature = feature;
        this.callback = callback;
    }
}
