package reward;

import engine.app.RewardAdapter;

/**
 * One rewarded-ad request: where it comes from, and who hears the outcome.
 */
public class RewardHolder {
    public final String tag;
    public final RewardAdapter adapter;

    public RewardHolder(String tag, RewardAdapter adapter) {
        this.tag = tag;
        this.adapter = adapter;
    }
}
