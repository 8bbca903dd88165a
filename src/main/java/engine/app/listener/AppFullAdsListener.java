package engine.app.listener;

import engine.app.enginev4.AdsEnum;

/**
 * Events of one full-screen ad: loaded, failed to load (network and reason), closed.
 */
public interface AppFullAdsListener {
    void onFullAdLoaded();

    void onFullAdFailed(AdsEnum adsEnum, String msg);

    void onFullAdClosed();
}
