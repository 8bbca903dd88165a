/*
 * Bridges Appnext banner callbacks to an AdListener2. A failed load is printed and reported as an
 * Appnext failure. A successful load hands over the BannerView given at construction. Impressions
 * and clicks only reach the base listener.
 */
package engine.app.serviceprovider;

import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

import adlistener.AdListener2;
import engine.app.enginev4.AdsEnum;

public final class AppnextBannerListener extends BannerListener {
    public final AdListener2 listener;
    public final BannerView bannerView;

    public AppnextBannerListener(BannerView banner, AdListener2 adListener2) {
        this.bannerView = banner;
        this.listener = adListener2;
    }

    @Override
    public void onError(AppnextError appnextError) {
        super.onError(appnextError);
        System.out.println("AppNextAdsAdsListener.onError " + appnextError.getErrorMessage());
        // Passes the same message text that was printed, tagged with AdsEnum.ADS_APPNEXT.
        listener.onAdFailed(AdsEnum.ADS_APPNEXT, appnextError.getErrorMessage());
    }

    @Override
    public void adImpression() {
        super.adImpression();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdLoaded(String bannerId, AppnextAdCreativeType adCreativeType) {

        super.onAdLoaded(bannerId, adCreativeType);
        // Hands over the stored bannerView; bannerId and the creative type are only forwarded to
        // super.
        this.listener.onViewReady(bannerView);
    }
}
