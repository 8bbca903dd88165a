/*
 * Renders a parsed in-house campaign into the main banner's container, choosing how by campaign
 * type and reading all inputs from the InHouseBannerListener2 that created it. Image campaigns set
 * the loader's clickLink before the image is shown. Deeplink campaigns show the image and then
 * store campType and clickValue on the loader. Every other non-empty type is rendered as HTML.
 */
package engine.app.serviceprovider;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;

public final class InHouseBannerDownloadHandler implements DataHubHandler.InHouseCallBack {
    public final InHouseBannerListener2 bannerListener;

    public InHouseBannerDownloadHandler(InHouseBannerListener2 inHouseBannerListener) {
        this.bannerListener = inHouseBannerListener;
    }

    @Override
    public void onInhouseDownload(InHouse inHouse) {
        String str = inHouse.campType;
        // With a null or empty campaign type nothing is drawn and the listener hears nothing.
        if (str != null && !str.equals("")) {
            InHouseBannerListener2 inHouseBannerListener = this.bannerListener;
            if (inHouse.campType.equalsIgnoreCase("image")) {
                String str2 = inHouse.clicklink;
                if (str2 != null && !str2.isEmpty()) {
                    // Assigned before showImageBanner, and only for a non-empty link; otherwise
                    // the loader keeps whatever clickLink it already held.
                    inHouseBannerListener.bannerLoader.clickLink = inHouse.clicklink;
                }
                inHouseBannerListener.bannerLoader.showImageBanner(inHouseBannerListener.context, inHouseBannerListener.container, inHouse.src, inHouseBannerListener.layoutParams, inHouseBannerListener.listener);
            } else if (inHouse.campType.equalsIgnoreCase("deeplink")) {
                inHouseBannerListener.bannerLoader.showImageBanner(inHouseBannerListener.context, inHouseBannerListener.container, inHouse.src, inHouseBannerListener.layoutParams, inHouseBannerListener.listener);
                inHouseBannerListener.bannerLoader.campType = inHouse.campType;
                inHouseBannerListener.bannerLoader.clickValue = inHouse.click_value;
            } else {
                // Inflated unattached so loadHtmlBanner fills it first; the container then
                // receives it, and onAdLoaded reports the container.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(inHouseBannerListener.context).inflate(2131558460, inHouseBannerListener.container, false);
                BannerAdLoader.loadHtmlBanner(inHouse.campType, linearLayout, inHouse.html, inHouseBannerListener.listener);
                inHouseBannerListener.container.addView(linearLayout);
                inHouseBannerListener.listener.onAdLoaded(inHouseBannerListener.container);
            }
        }
    }
}
