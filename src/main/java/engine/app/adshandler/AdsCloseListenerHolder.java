/*
 * Holds one full-screen-ads close listener in a public final field and implements the empty
 * MarkerInterface.
 */
package engine.app.adshandler;

import engine.app.listener.AppFullAdsCloseListner;

public final class AdsCloseListenerHolder implements MarkerInterface {
    public final AppFullAdsCloseListner listener;

    public AdsCloseListenerHolder(AppFullAdsCloseListner appFullAdsCloseListner) {
        this.listener = appFullAdsCloseListner;
    }
}
