package engine.app;

import android.app.Dialog;
import android.widget.Toast;

import engine.app.fcm.GCMPreferences;

/**
 * Outcome of the rewarded ad started from the rewarded prompt. Only an earned reward unlocks the
 * feature: it counts towards today's limit, closes the prompt and grants access. Closing the ad
 * early or a failed load leaves the prompt open and the feature locked.
 */
public class RewardAdapter {
    private final RewardedFeedAdapter adapter;
    private final Dialog dialog;
    private boolean rewarded;

    public RewardAdapter(RewardedFeedAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    public void onRewardEarned() {
        rewarded = true;
    }

    public void onAdClosed() {
        if (!rewarded) return;
        rewarded = false;
        GCMPreferences preferences = new GCMPreferences(dialog.getContext());
        preferences.setLastPerDayCount(preferences.getLastPerDayCount() + 1);
        dialog.dismiss();
        adapter.callback.onFeatureAccess();
    }

    public void onAdFailed() {
        Toast.makeText(dialog.getContext(), "Please try again later", Toast.LENGTH_SHORT).show();
    }
}
