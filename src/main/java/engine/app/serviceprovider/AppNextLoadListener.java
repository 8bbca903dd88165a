/*
 * Forwards an AppNext load event to the full-ads listener after printing it; the banner id and
 * creative type are ignored.
 */
package engine.app.serviceprovider;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

import engine.app.listener.AppFullAdsListener;

public final class AppNextLoadListener implements OnAdLoaded {
    public final AppFullAdsListener listener;

    public AppNextLoadListener(AppFullAdsListener appFullAdsListener) {
        this.listener = appFullAdsListener;
    }

    @Override // com.appnext.core.callbacks.OnAdLoaded
    public final void adLoaded(String bannerId, AppnextAdCreativeType appnextAdCreativeType) {
        System.out.println("AppNextAdsUtils.getOnAdLoaded " + this.listener);
        // Every load callback triggers onFullAdLoaded, whatever the creative type.
        this.listener.onFullAdLoaded();
    }
}
