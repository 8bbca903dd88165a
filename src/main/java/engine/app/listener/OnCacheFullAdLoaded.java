package engine.app.listener;

/**
 * Result of preloading a full-screen ad.
 */
public interface OnCacheFullAdLoaded {
    void onCacheFullAd();

    void onCacheFullAdFailed();
}
