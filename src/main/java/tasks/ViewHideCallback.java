package tasks;

import android.view.View;

import reward.RewardedCallback;

/**
 * Hides a view (the rewarded prompt's loading indicator) once the rewarded ad has loaded.
 */
public class ViewHideCallback implements RewardedCallback {
    private final View view;

    public ViewHideCallback(View view) {
        this.view = view;
    }

    @Override
    public void onLoaded() {
        view.setVisibility(View.GONE);
    }
}
