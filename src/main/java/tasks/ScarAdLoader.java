/*
 * Turns interstitial and rewarded load requests into background loads, choosing one of three
 * loader families by the mode fixed in the constructor. Each request looks up its per-ad-unit
 * metadata in source by the key's adUnitId, builds the matching loader around the adapter and
 * handler, and wraps it in a TaskRunnable whose kind code tells TaskRunnable.run which load call
 * to make. source must hold the type that matches mode before a or b runs, because each branch
 * casts it to that type. The result is then passed to g.l.
 */
package tasks;

import scarconfig.AdConfig;
import adconfig.AdConfigProvider;
import scarads.AdEntry;
import scarads.ScarInterstitialAdLoader;

import scaradtasks.ScarInterstitialAdTask;
import scaradtasks.ScarRewardedAdTask;

import banner.ScarAdEventListener;
import banner.ScarBannerAdListener;
import banner.ScarBannerAdLoader;

import scarmetadata.PlacementMetadata;
import bannermeta.BannerAdMetadata;

import adstore.AdConfigStore;
import adrequest.ScarAdHandlerStore;
import adrequest.RequestKey;

import android.content.Context;

import androidx.camera.core.impl.utils.executor.g;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import engine.app.serviceprovider.ServiceProvider;

import app.util2.MultiRoleHolder;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Interstitial requests get even kind codes and rewarded requests get odd ones: mode 0 gives 0 and
 * 1, mode 1 gives 2 and 3, and any other mode gives 4 and 5.
 */
public final class ScarAdLoader implements c_2 {
    /**
     * Read only by a and b, cast to AdConfigProvider in mode 0, MultiRoleHolder in mode 1 and
     * ServiceProvider otherwise, so a mismatched holder ends in a ClassCastException.
     */
    public Object source;
    public final com.unity3d.scar.adapter.common.b adapter;
    /**
     * Fixed at construction, so one instance always builds the same loader family for every
     * request.
     */
    public final int mode;
    public final ConcurrentHashMap pendingLoads;
    public AdConfigStore adConfigStore;
    public ScarAdHandlerStore handlerStore;

    public ScarAdLoader(com.unity3d.scar.adapter.common.b adapter, int mode) {
        this.mode = mode;
        this.pendingLoads = new ConcurrentHashMap();
        this.adapter = adapter;
    }

    @Override
    public final void a(Context context, RequestKey key, ScarInterstitialAdHandler handler) {
        switch (mode) {
            case 0: {
                String adUnitId = key.adUnitId;
                // Mode 0 reads its configs from AdConfigProvider.configs, keyed by ad unit id.
                AdConfig config = (AdConfig) ((AdConfigProvider) source).configs.get(adUnitId);
                ScarInterstitialAdLoader loader = new ScarInterstitialAdLoader(context, config, key, adapter, handler);
                // The TaskRunnable constructor stores this in secondary, the loader in tertiary
                // and the key in primary, and kind 0 makes run call ScarInterstitialAdLoader.load.
                g.l(new TaskRunnable(this, loader, key, 0));
                return;
            }
            case 1: {
                String adUnitId = key.adUnitId;
                PlacementMetadata metadata = (PlacementMetadata) ((HashMap) ((MultiRoleHolder) source).value).get(adUnitId);
                ScarInterstitialAdTask loader = new ScarInterstitialAdTask(context, metadata, key, adapter, handler);
                g.l(new TaskRunnable(this, loader, key, 2));
                return;
            }
            default: {
                String adUnitId = key.adUnitId;
                BannerAdMetadata metadata = (BannerAdMetadata) ((HashMap) ((ServiceProvider) source).payload)
                        .get(adUnitId);
                // The last argument 0 marks this banner loader as the interstitial variant; b
                // passes 1 for the rewarded one.
                ScarBannerAdLoader loader = new ScarBannerAdLoader(context, key, metadata, adapter, 0);
                // The listener is set before the runnable is created, so it is already in place
                // when run starts the load.
                loader.listener = new ScarAdEventListener(handler, loader);
                g.l(new TaskRunnable(this, loader, key, 4));
                return;
            }
        }
    }

    @Override
    public final void b(Context context, RequestKey key, ScarRewardedAdHandler handler) {
        switch (mode) {
            case 0: {
                String adUnitId = key.adUnitId;
                AdConfig config = (AdConfig) ((AdConfigProvider) source).configs.get(adUnitId);
                AdEntry loader = new AdEntry(config, context, adapter, key);
                g.l(new TaskRunnable(this, loader, key, 1));
                return;
            }
            case 1: {
                String adUnitId = key.adUnitId;
                PlacementMetadata metadata = (PlacementMetadata) ((HashMap) ((MultiRoleHolder) source).value).get(adUnitId);
                ScarRewardedAdTask loader = new ScarRewardedAdTask(metadata, context, adapter, key);
                g.l(new TaskRunnable(this, loader, key, 3));
                return;
            }
            default: {
                String adUnitId = key.adUnitId;
                BannerAdMetadata metadata = (BannerAdMetadata) ((HashMap) ((ServiceProvider) source).payload)
                        .get(adUnitId);
                // Same banner loader class as in a, but with flag 1 and a ScarBannerAdListener,
                // which wraps the rewarded handler.
                ScarBannerAdLoader loader = new ScarBannerAdLoader(context, key, metadata, adapter, 1);
                loader.listener = new ScarBannerAdListener(handler, loader);
                g.l(new TaskRunnable(this, loader, key, 5));
                return;
            }
        }
    }
}
