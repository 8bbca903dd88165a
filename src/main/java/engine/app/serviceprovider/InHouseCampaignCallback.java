/*
 * Renders a downloaded in-house campaign using the context, container, layout params and listener
 * held by an InHouseCampaignListener. campType selects the path: image and deeplink campaigns show
 * inHouse.src through BannerAdLoader.showImageAd, while any other type inflates a layout, fills it
 * with the campaign HTML via showHtmlAd and reports the container. A null or empty campType does
 * nothing and reports nothing.
 */
package engine.app.serviceprovider;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;

public final class InHouseCampaignCallback implements DataHubHandler.InHouseCallBack {
    public final InHouseCampaignListener holder;

    public InHouseCampaignCallback(InHouseCampaignListener bannerHolder) {
        this.holder = bannerHolder;
    }

    @Override
    public final void onInhouseDownload(InHouse inHouse) {
        String campType = inHouse.campType;
        if (campType != null && !campType.equals("")) {
            // Case is ignored, so "Image" and "IMAGE" both take the image path.
            if (inHouse.campType.equalsIgnoreCase("image")) {

                BannerAdLoader provider = holder.provider;
                String src = inHouse.src;
                LinearLayout container = holder.container;
                ViewGroup.LayoutParams layoutParams = holder.layoutParams;
                provider.showImageAd(holder.context,container, src,layoutParams, holder.listener);

                if (inHouse.clicklink != null && !inHouse.clicklink.isEmpty()) {
                    // A null or empty clicklink leaves any previously stored campaignClickLink in
                    // place.
                    holder.provider.campaignClickLink = inHouse.clicklink;
                }

            } else if (!inHouse.campType.equalsIgnoreCase("deeplink")) {
                // Reached for any non-empty type other than image or deeplink; the layout is
                // inflated unattached and added only after showHtmlAd fills it.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(holder.context).inflate(2131558460, holder.container, false);

                String campType2 = inHouse.campType;
                String html = inHouse.html;

                holder.provider.showHtmlAd(campType2,linearLayout,html,holder.listener);

                holder.container.addView(linearLayout);
                // The listener's a method receives the whole container, not the inflated layout.
                holder.listener.a(holder.container);
            } else {
                // Deeplink campaigns render like images but store campType and click_value on the
                // loader instead of a click link.
                BannerAdLoader provider = holder.provider;
                String src = inHouse.src;
                LinearLayout container = holder.container;
                ViewGroup.LayoutParams layoutParams = holder.layoutParams;
                provider.showImageAd(holder.context,container, src,layoutParams, holder.listener);


                String campType3 = inHouse.campType;
                holder.provider.campType= campType3;
                holder.provider.clickValue=inHouse.click_value;
            }
        }
    }
}
