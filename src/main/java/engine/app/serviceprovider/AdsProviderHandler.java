package engine.app.serviceprovider;

import android.content.Context;
import android.util.Log;


import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

import callbacks.RewardedAdCallback;

import adconfig.RequestConfigProvider;



/**
 * One class serves several unrelated callback roles. Each method casts `target` to the type its
 * own role expects, so call a method only on an instance built by the matching constructor;
 * otherwise it throws ClassCastException. `initialized` also changes meaning from role to role.
 */
public final class AdsProviderHandler implements MaxAdListener {

    public static AdsProviderHandler instance;
    public Object target;
    public boolean initialized;
    public RewardedAd rewardedAd;
    public boolean isRewardedLoaded;

    /**
     * Lazily creates the shared instance once. MobileAds.initialize runs only on that first
     * creation, with the context passed then, and contexts passed on later calls are ignored.
     */
    public static AdsProviderHandler getInstance(Context context) {

        if (instance == null) {
            synchronized (AdsProviderHandler.class) {
                if (instance == null) {
                    AdsProviderHandler adsProvider = new AdsProviderHandler();
                    adsProvider.initialized = false;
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
        if (rewardVideoId == null || rewardVideoId.equals("")) {

            callback.onFullAdFailed(adsType, "Rewarded Video Id null");
            return;
        }
        String trimmedId = rewardVideoId.trim();
        AdRequest adRequest = new AdRequest.Builder().build();
        // Both settings are global to the Mobile Ads SDK, so they also apply to every later
        // request, not only this rewarded load.
        MobileAds.setRequestConfiguration(RequestConfigProvider.create());
        MobileAds.setAppMuted(true);
        try {
            RewardedAd.load(ctx, trimmedId, adRequest,
                    new ShareRewardHandler(this, callback,BannerHolder));
        } catch (Exception e) {
            callback.onFullAdFailed(adsType, e.getMessage());
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public AdsProviderHandler(Object target) {
        this.target = target;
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
        // Here `initialized` is the flag given to the interstitial constructor. When it is false,
        // load failures are only logged and the listener never hears of them.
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
        // Closing is always forwarded, whatever the flag.
        AppFullAdsListener adsListener=(AppFullAdsListener) target;
        adsListener.onFullAdClosed();
        Log.d("AppLovinMaxFullAds","onAdHidden: ");
    }
    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d("AppLovinMaxFullAds","onAdDisplayed: ");

    }
    /**
     * Only the interstitial is checked for null. A null listener is stored as given and fails on
     * the first callback that uses it.
     */
    public AdsProviderHandler(MaxInterstitialAd mInterstitialAd,AppFullAdsListener adsListener,boolean initialized) throws Exception{
        this.target=adsListener;
        this.initialized=initialized;
        Log.d("AppLovinMaxFullAds", "loadAppLovinFullAds 111111: " + adsListener);
        if(mInterstitialAd ==null){
            throw new Exception("AdView and AppAdsListener cannot be null ");
        }


    }


    public AdsProviderHandler() {
    }

}
