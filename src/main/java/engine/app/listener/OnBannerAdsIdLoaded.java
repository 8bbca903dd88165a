/*
 * Callbacks for a banner: load and show it, or learn that it failed.
 */
package engine.app.listener;

public interface OnBannerAdsIdLoaded {
    void loadandshowBannerAds();

    void onBannerFailToLoad();
}
