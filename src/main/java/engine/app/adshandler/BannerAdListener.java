/*
 * Receives one banner ad's outcome for one container. A ready view is placed in the container, and
 * a failure moves on to the next provider and requests again. The mode chooses large, rectangle or
 * header handling, matching the log text and the AHandler loader that each branch calls. On
 * failure the index in the shared ProviderState is incremented and that same object is passed back
 * into AHandler, so the next request reads the advanced index.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import adlistener.AdListener2;
import app.ads.helper.ProviderState;
import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.Slave;

public final class BannerAdListener implements AdListener2 {
    /**
     * Selects the banner kind: 0 is large, 1 is rectangle and any other value is header. The same
     * value picks both the placement in onViewReady and the loader called on failure.
     */
    public final int mode;
    public final AHandler handler;
    public final ViewGroup container;
    /**
     * Shared with the AHandler loader. Its index points into the Slave provider list for this
     * banner kind and is advanced in place on each failure.
     */
    public final ProviderState providerState;
    public final Activity activity;
    public final String placementKey;

    public BannerAdListener(Activity activity, ViewGroup viewGroup, ProviderState providerState, AHandler aHandler, String placementKey, int mode) {
        this.mode = mode;
        this.handler = aHandler;
        this.container = viewGroup;
        this.providerState = providerState;
        this.activity = activity;
        this.placementKey = placementKey;
    }

    @Override // adlistener.AdListener2
    public final void onViewReady(View view) {
        switch (this.mode) {
            case 0:
                // Large and header banners go into the container as they are, replacing any
                // earlier view; with a null container the view is not shown.
                if (this.container != null) {
                    this.container.removeAllViews();
                    this.container.addView(view);
                    return;
                }
                return;
            case 1:
                // Applovin rectangle banners are not wrapped in a banner layout.
                if (!Slave.RECTANGLE_BANNER_providers.get(this.providerState.index).provider_id.equals("ApplovinMax_Mediation_Banner_Rect")) {
                    // Each rectangle ad gets a fresh BannerLayout stored on the handler, replacing
                    // the previous one, and that layout is what the container then shows.
                    AHandler.setBannerLayout(this.handler, new BannerLayout(this.activity));
                    AHandler.getBannerLayout(this.handler).removeAllViews();
                    AHandler.getBannerLayout(this.handler).addView(view);
                    // This path needs a non-null container, because it has no null check.
                    this.container.removeAllViews();
                    this.container.addView(AHandler.getBannerLayout(this.handler));
                    return;
                }
                return;
            default:
                if (this.container != null) {
                    this.container.removeAllViews();
                    this.container.addView(view);
                    return;
                }
                return;
        }
    }

    @Override // adlistener.AdListener2
    public final void onAdFailed(AdsEnum adsEnum, String message) {
        // Move on to the next provider and request the banner again.
        switch (this.mode) {
            case 0:
                int largeIndex = this.providerState.index + 1;
                Log.d("AHandler", new StringBuilder("NewEngine getNewBannerLarge onAdFailed ").append(largeIndex).append(" ").append(adsEnum).append(" msg ").append(message).toString());
                // The index is written back before reloading. With 3 large providers, a failure at
                // index 2 sets index 3, hides the container and still calls the loader with index 3.
                this.providerState.index = largeIndex;
                if (largeIndex >= Slave.LARGE_BANNER_providers.size()) {
                    this.container.setVisibility(View.GONE);
                }
                AHandler.loadLargeBanner(this.handler, this.activity, this.placementKey, this.providerState, this.container);
                return;
            case 1:
                // A rectangle failure advances the index but never hides the container, whatever
                // the size of the provider list.
                int rectangleIndex = this.providerState.index + 1;
                Log.d("AHandler", new StringBuilder("NewEngine getNewBannerRectangle onAdFailed ").append(rectangleIndex).append(" ").append(adsEnum).append(" msg ").append(message).toString());
                this.providerState.index = rectangleIndex;
                AHandler.loadRectangleBanner(this.handler, this.activity, this.placementKey, this.providerState, this.container);
                return;
            default:
                int headerIndex = this.providerState.index + 1;
                Log.d("AHandler", new StringBuilder("NewEngine getNewBannerHeader onAdFailed ").append(headerIndex).append(" ").append(adsEnum).append(" msg ").append(message).toString());
                this.providerState.index = headerIndex;
                // A header banner hides the container once the index reaches the size of
                // Slave.TOP_BANNER_providers, as a large banner does with its own list.
                if (headerIndex >= Slave.TOP_BANNER_providers.size()) {
                    this.container.setVisibility(View.GONE);
                }
                AHandler.loadHeaderBanner(this.handler, this.activity, this.placementKey, this.providerState, this.container);
                return;
        }
    }
}
