/*
 * Renders a downloaded in-house campaign for a header banner, reading the loader, context,
 * container, layout params and listener from an InHouseBannerHeaderListener. A null or empty
 * campType is reported as an ADS_INHOUSE failure. Image and deeplink campaigns both show
 * inHouse.src through showImageAd: image stores a non-empty clicklink in headerClickLink, and
 * deeplink stores campType and click_value. Any other type is built from HTML in an inflated
 * layout, and the container is then passed to onAdLoaded.
 */
package engine.app.serviceprovider;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;

public final class InHouseDownloadListener implements DataHubHandler.InHouseCallBack {

    public final InHouseBannerHeaderListener holder;

    public InHouseDownloadListener(InHouseBannerHeaderListener bannerHolder) {
        this.holder = bannerHolder;
    }

    @Override
    public final void onInhouseDownload(InHouse inHouse) {
        String campType = inHouse.campType;
        InHouseBannerHeaderListener bannerHeader=this.holder;

        // Unlike the campaign callback, a missing type is reported instead of being silently
        // ignored.
        if (campType == null || campType.equals("")) {
            bannerHeader.listener.onAdFailed(AdsEnum.ADS_INHOUSE," Inhouse campType null or not valid ");
            return;
        }

        // The type comparisons ignore case, so "Deeplink" also matches the branch below.
        if (inHouse.campType.equalsIgnoreCase("image")) {

            BannerAdLoader provider = bannerHeader.provider;

            provider.showImageAd(bannerHeader.context, bannerHeader.container,inHouse.src,bannerHeader.layoutParams, bannerHeader.listener);
            if (inHouse.clicklink != null && !inHouse.clicklink.isEmpty()) {
                // Written to headerClickLink rather than campaignClickLink, so header and campaign
                // banners keep separate links on the loader.
                bannerHeader.provider.headerClickLink = inHouse.clicklink;
            }

        } else if (inHouse.campType.equalsIgnoreCase("deeplink")) {
            BannerAdLoader provider = bannerHeader.provider;

            provider.showImageAd(bannerHeader.context, bannerHeader.container,inHouse.src,bannerHeader.layoutParams, bannerHeader.listener);
            bannerHeader.provider.campType= inHouse.campType;
            bannerHeader.provider.clickValue= inHouse.click_value;

        } else {
            // The layout is inflated unattached and joins the container only after showHtmlAd has
            // filled it.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(bannerHeader.context).inflate(2131558460, bannerHeader.container, false);

            BannerAdLoader provider = bannerHeader.provider;
            String campType1 = inHouse.campType;

            String html = inHouse.html;
           provider.showHtmlAd(campType1,linearLayout,html,bannerHeader.listener);

            bannerHeader.container.addView(linearLayout);
            // Reports the whole container, not the inflated layout.
            bannerHeader.listener.onAdLoaded(bannerHeader.container);
        }
    }
}
