package engine.app.serviceprovider;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import callbacks.RewardedAdCallback;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

/**
 * Result of an AdMob rewarded load: the provider keeps the loaded ad, the listener hears loaded or
 * failed, and loadedCallback (when given) receives the ad to show.
 */
public final class ShareRewardHandler extends RewardedAdLoadCallback {
    private final AdsProviderHandler provider;
    private final AppFullAdsListener listener;
    private final RewardedAdCallback loadedCallback;

    public ShareRewardHandler(AdsProviderHandler provider, AppFullAdsListener listener, RewardedAdCallback loadedCallback) {
        this.provider = provider;
        this.listener = listener;
        this.loadedCallback = loadedCallback;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        provider.rewardedAd = rewardedAd;
        provider.isRewardedLoaded = true;
        listener.onFullAdLoaded();
        if (loadedCallback != null) loadedCallback.onRewardedAdLoaded(rewardedAd);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        provider.rewardedAd = null;
        provider.isRewardedLoaded = false;
        listener.onFullAdFailed(AdsEnum.ADS_REWARDED_ADMOB, adError.getMessage());
    }
}
