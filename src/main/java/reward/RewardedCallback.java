package reward;

/**
 * Told when a rewarded ad has been loaded and can be shown.
 */
public interface RewardedCallback {
    void onLoaded();
}
