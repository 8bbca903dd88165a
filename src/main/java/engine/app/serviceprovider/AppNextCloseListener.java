/*
 * Reacts to an AppNext full-screen ad closing. Unless keepLoading is set, it asks its
 * AppNextFullAdsLoader to load the next ad with the same context, placement and listener, then
 * reports the close to the listener.
 */
package engine.app.serviceprovider;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;

import engine.app.listener.AppFullAdsListener;

public final class AppNextCloseListener implements OnAdClosed {
    public final Context context;
    public final boolean keepLoading;
    public final AppFullAdsListener listener;
    public final AppNextFullAdsLoader loader;
    public final String placement;

    public AppNextCloseListener(AppNextFullAdsLoader appNextFullAdsLoader, boolean z, Context context, String str, AppFullAdsListener appFullAdsListener) {
        this.loader = appNextFullAdsLoader;
        this.keepLoading = z;
        this.context = context;
        this.placement = str;
        this.listener = appFullAdsListener;
    }

    @Override // com.appnext.core.callbacks.OnAdClosed
    public final void onAdClosed() {
        boolean z = this.keepLoading;
        if (!z) {
            // The reload starts before the listener hears of the close. Both trailing arguments
            // are false on this path.
            this.loader.load(this.context, this.placement, this.listener, false, z);
        }
        System.out.println("AppNextAdsUtils.getOnAdClosed " + this.listener);
        this.listener.onFullAdClosed();
    }
}
