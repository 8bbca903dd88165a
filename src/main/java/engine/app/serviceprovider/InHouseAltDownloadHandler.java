/*
 * Renders a parsed in-house campaign into the alternate banner's container, choosing how by its
 * campaign type. It reads the context, container, layout params, listener and loader from the
 * InHouseAltBannerListener it was built with. Image and deeplink types go through
 * BannerAdLoader.showImageBanner and leave click data on the loader, while any other non-empty
 * type is treated as HTML.
 */
package engine.app.serviceprovider;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;

public final class InHouseAltDownloadHandler implements DataHubHandler.InHouseCallBack {
    public final InHouseAltBannerListener bannerListener;

    public InHouseAltDownloadHandler(InHouseAltBannerListener inHouseAltBannerListener) {
        this.bannerListener = inHouseAltBannerListener;
    }

    @Override
    public void onInhouseDownload(InHouse inHouse) {
        String str = inHouse.campType;
        // A null or empty campaign type returns without rendering or notifying the listener.
        if (str != null && !str.equals("")) {
            InHouseAltBannerListener inHouseAltBannerListener = this.bannerListener;
            if (inHouse.campType.equalsIgnoreCase("image")) {
                BannerAdLoader bannerAdLoader = inHouseAltBannerListener.bannerLoader;
                bannerAdLoader.showImageBanner(inHouseAltBannerListener.context, inHouseAltBannerListener.container, inHouse.src, inHouseAltBannerListener.layoutParams, inHouseAltBannerListener.listener);
                String str2 = inHouse.clicklink;
                if (str2 != null && !str2.isEmpty()) {
                    // Stored in altClickLink only after the image is requested, and only when the
                    // link is non-empty; otherwise the loader keeps its earlier value.
                    inHouseAltBannerListener.bannerLoader.altClickLink = inHouse.clicklink;
                }
            } else if (inHouse.campType.equalsIgnoreCase("deeplink")) {
                inHouseAltBannerListener.bannerLoader.showImageBanner(inHouseAltBannerListener.context, inHouseAltBannerListener.container, inHouse.src, inHouseAltBannerListener.layoutParams, inHouseAltBannerListener.listener);
                inHouseAltBannerListener.bannerLoader.campType = inHouse.campType;
                inHouseAltBannerListener.bannerLoader.clickValue = inHouse.click_value;
            } else {
                // Inflated without attaching so the HTML banner is filled before addView;
                // onAdLoaded then fires directly here, whereas on the image paths the listener is
                // handed to showImageBanner.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(inHouseAltBannerListener.context).inflate(2131558460, inHouseAltBannerListener.container, false);
                BannerAdLoader.loadHtmlBanner(inHouse.campType, linearLayout, inHouse.html, inHouseAltBannerListener.listener);
                inHouseAltBannerListener.container.addView(linearLayout);
                inHouseAltBannerListener.listener.onAdLoaded(inHouseAltBannerListener.container);
            }
        }
    }
}
