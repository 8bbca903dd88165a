/*
 * Serves as one callback object for several unrelated roles, selected by which constructor fills
 * the shared target field: a Handler for release, a Transport for billing logs, an f.H_2 for menu
 * events, an AppFullAdsListener for AppLovin MAX interstitial events, a p1_2 for billing setup and
 * an f_2 for matchesSequence. Every role method casts target to its own type, so calling a method
 * that belongs to another role throws ClassCastException. The initialized flag is likewise reused:
 * as a readiness default, a re-entrancy guard, a skip-logging flag or a gate on MAX failures.
 * getInstance builds a separate target-less singleton that also initializes MobileAds and loads
 * rewarded ads.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.widget.p1_2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhe;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

import billing.MultiTaskHandler;
import callbacks.RewardedAdCallback;
import app.dispatch.TaskRunnable;

import k1.b;
import k1.c_2;
import k1.h_2;
import k1.o_2;
import k1.r_2;
import k1.x_2;
import k1.z_2;
import k1.p_2;

import Z.f_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AdsProviderHandler implements c_2,
        MaxAdListener, androidx.appcompat.view.menu.x_2 {

    /**
     * Created once by getInstance with double-checked locking; the other constructors make
     * independent instances.
     */
    public static AdsProviderHandler instance;
    /**
     * Its runtime type must match the role of the methods called; for example, onAdLoaded requires
     * an AppFullAdsListener.
     */
    public Object target;
    /**
     * Its meaning depends on the role: a fallback answer in matchesSequence, a guard in release
     * and onCloseMenu, a failure mark in logBillingEvent and a gate on MAX failures.
     */
    public boolean initialized;

    public static AdsProviderHandler getInstance(Context context) {

        // The first check skips locking once the instance exists, and the second check inside the
        // lock stops two racing threads from both initializing MobileAds.
        if (instance == null) {
            synchronized (AdsProviderHandler.class) {
                if (instance == null) {
                    AdsProviderHandler adsProvider = new AdsProviderHandler();
                    adsProvider.initialized = false;
                    // MobileAds is initialized only when the singleton is first built, and it is
                    // given an InitializationListener constructed with 3.
                    MobileAds.initialize(context, new InitializationListener(3));
                    instance = adsProvider;
                }
            }
        }

        return instance;
    }

//google fullscreen ads
    public void loadRewardedAd(Context ctx, String rewardVideoId, AppFullAdsListener callback, RewardedAdCallback  BannerHolder) {
        AdsEnum adsType = AdsEnum.ADS_REWARDED_ADMOB;
        // Only null or exactly empty ids fail here, through the callback and without any request;
        // other ids are trimmed before loading.
        if (rewardVideoId == null || rewardVideoId.equals("")) {

            callback.onFullAdFailed(adsType, "Rewarded Video Id null");
            return;
        }
        String trimmedId = rewardVideoId.trim();
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request configuration and muting are global MobileAds settings applied before every
        // rewarded load.
        MobileAds.setRequestConfiguration(p_2.a());
        MobileAds.setAppMuted(true);
        try {
            // Results arrive asynchronously through ShareRewardHandler, which gets this handler,
            // the full-ad listener and the rewarded callback.
            RewardedAd.load(ctx, trimmedId, adRequest,
                    new ShareRewardHandler(this, callback,BannerHolder));
        } catch (Exception e) {
            // Only exceptions thrown synchronously by load are caught and reported as
            // ADS_REWARDED_ADMOB failures.
            callback.onFullAdFailed(adsType, e.getMessage());
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public AdsProviderHandler(Object target) {
        this.target = target;
    }

    /**
     * Rejects a null sequence or an index a outside 0..length, then asks the f_2 in target. A
     * result of 0 means true and 1 means false, and any other result or a null target falls back
     * to initialized. Example: for "abc", a of 3 passes because 3 - 3 is 0, while a of 4 throws.
     */
    public boolean matchesSequence(CharSequence seq, int a) {
        if (seq == null || a < 0 || seq.length() - a < 0) {
            throw new IllegalArgumentException();
        }

        f_2 pattern = (f_2) target;

        if (pattern == null) {
            return isInitialized();
        }

        switch (pattern.a(seq, a)) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                return isInitialized();
        }
    }

    /**
     * If a release is already in progress or the caller is on the main thread, the resource is
     * posted as message 1 to the Handler in target instead of being handled inline. Otherwise
     * initialized is raised around resource.a(), so any nested release made during that call is
     * deferred to the handler.
     */
    public synchronized void release(com.bumptech.glide.load.engine.A_2 resource, boolean isMainThread) {
        if (initialized || isMainThread) {
            ((Handler) target).obtainMessage(1, resource).sendToTarget();
            return;
        }
        initialized = true;
        resource.a();
        initialized = false;

    }

    public void logBillingEvent(zzhe log) {

        // Here true marks failed initialization, so nothing is sent.
        if (initialized) {
            zzb.zzk("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }

        try {
            Transport googleLogger = (Transport) target;
            googleLogger.send(Event.ofData(log));
        } catch (Throwable e) {
            zzb.zzk("BillingLogger", "logging failed.");
        }
    }

    @Override
    public boolean j(androidx.appcompat.view.menu.m_2 menu) {

        f.H_2 proxyClass = (f.H_2) target;
        proxyClass.b.onMenuOpened(108, menu);
        return true;
    }

    @Override
    public void onCloseMenu(androidx.appcompat.view.menu.m_2 menu, boolean allMenusAreClosing) {
        // Any nested call made while popups are dismissed or the panel is closed returns here
        // immediately, because the flag is raised around that work.
        if (initialized)
            return;

        initialized = true;
        f.H_2 proxyClass = (f.H_2) target;
        proxyClass.a.a.dismissPopupMenus();
        proxyClass.b.onPanelClosed(108, menu);
        initialized = false;

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("AppLovinMaxFullAds","NewEngine getNewCacheFullPageAd medaition applovinMax "+ad.getNetworkName()+" "+ad.
                getNetworkPlacement()+"  "+ad.getPlacement()+"  "+ad.getFormat()+"  "+ad.getWaterfall());
        ((AppFullAdsListener) target).onFullAdLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

        AppFullAdsListener adsListener=(AppFullAdsListener) target;
        Log.d("AppLovinMaxFullAds","onAdLoadFailed: ");
        // Failures reach the listener only when the constructor's initialized flag was true;
        // otherwise they are only logged.
        if(initialized)
            adsListener.onFullAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, error.getMessage());
    }
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AppFullAdsListener adsListener=(AppFullAdsListener) target;
        Log.d("AppLovinMaxFullAds","onAdDisplayFailed: ");
        if(initialized)
            adsListener.onFullAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, error.getMessage());


    }
    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d("AppLovinMaxFullAds","onAdClicked: ");

    }
    @Override
    public void onAdHidden(MaxAd ad) {
        AppFullAdsListener adsListener=(AppFullAdsListener) target;
        // A close is always forwarded, whatever the flag says.
        adsListener.onFullAdClosed();
        Log.d("AppLovinMaxFullAds","onAdHidden: ");
    }
    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d("AppLovinMaxFullAds","onAdDisplayed: ");

    }
    /**
     * target and initialized are set before the null check; the interstitial is only checked and
     * never stored.
     */
    public AdsProviderHandler(MaxInterstitialAd mInterstitialAd,AppFullAdsListener adsListener,boolean initialized) throws Exception{
        this.target=adsListener;
        this.initialized=initialized;
        Log.d("AppLovinMaxFullAds", "loadAppLovinFullAds 111111: " + adsListener);
        if(mInterstitialAd ==null){
            throw new Exception("AdView and AppAdsListener cannot be null ");
        }


    }


    /**
     * Delegates to the Object constructor, so the f_2 becomes the target consulted by
     * matchesSequence.
     */
    public AdsProviderHandler(f_2 billingClientStateListener,boolean initialized){
        this(billingClientStateListener);
        this.initialized=initialized;
    }

    public AdsProviderHandler() {
    }

    @Override
    public void onBillingSetupFinished(h_2 result) {
        // Only a result code of 0 starts the product query, and other setup results are ignored.
        if (result.a == 0) {
            ServiceProvider query = new ServiceProvider();

            p1_2 handler = (p1_2) target;

            b billingClient=(b) handler.b;

            // handler.c is cast to a list of o_2; a null or empty list throws
            // IllegalArgumentException.
            List<o_2> mProductList =(ArrayList<o_2>) handler.c;
            if (mProductList == null || mProductList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }

            Set<String> productIds = new HashSet<>();
            // Collects distinct b values except play_pass_subs, and more than one throws. Example:
            // [x, x, play_pass_subs] gives {x} and passes; [x, y] gives two values and throws.
            for (o_2 product : mProductList) {
                if (!"play_pass_subs".equals(product.b)) {
                    productIds.add(product.b);
                }
            }

            if (productIds.size() > 1) {
                throw new IllegalArgumentException(
                        "All products should be of the same product type.");
            }

            // The list is converted by zzai.zzj, stored as the query payload and then wrapped in a
            // ServiceCallbackTask.
            query.payload = zzai.zzj(mProductList);

            ServiceCallbackTask callbackTask = new ServiceCallbackTask(query);

            // Receives the outcome of every branch below; an empty list accompanies each failure.
            MultiTaskHandler taskHandler = new MultiTaskHandler(this,5);

            // Each failure branch logs through billingClient.i with its own first code (2, 20 or
            // 25) plus 7, then hands the result to taskHandler.
            if (!billingClient.b()) {
                h_2 setupResult = z_2.j;
                billingClient.i(x_2.a(2, 7, setupResult));
                taskHandler.e(setupResult, new ArrayList());

            } else if (!billingClient.p) {
                // The client is ready but its p flag is off, so no query is scheduled.
                zzb.zzk("BillingClient", "Querying product details is not supported.");
                h_2 unsupportedResult = z_2.o;
                billingClient.i(x_2.a(20, 7, unsupportedResult));
                taskHandler.e(unsupportedResult, new ArrayList<>());
            } else if (billingClient.h(new r_2(billingClient,callbackTask,taskHandler,0),
                         30000L, new TaskRunnable(16, billingClient,taskHandler), billingClient.d()) == null) {
                // The query could not be scheduled
                h_2 failedResult = billingClient.f();
                // Reached only when h returns null; the failure result is taken from
                // billingClient.f().
                billingClient.i(x_2.a(25, 7, failedResult));
                taskHandler.e(failedResult, new ArrayList<>());
        }
        }

    }

    @Override
    public void onBillingServiceDisconnected() {

    }
}
