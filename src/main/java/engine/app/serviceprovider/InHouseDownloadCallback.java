/*
 * Receives a downloaded in-house campaign and renders it into the container held by an
 * InHouseBannerListener. Image and deeplink campaigns load the image src through the holder's
 * provider. Any other non-empty type is rendered as HTML in a newly inflated layout.
 */
package engine.app.serviceprovider;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;

public final class InHouseDownloadCallback implements DataHubHandler.InHouseCallBack {
    public final InHouseBannerListener adHolder;

    public InHouseDownloadCallback(InHouseBannerListener adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public final void onInhouseDownload(InHouse inHouse) {
        InHouseBannerListener holder = this.adHolder;
        // A null or empty campType returns here without any callback to the listener.
        if (inHouse.campType == null || inHouse.campType.equals("")) {
            return;
        }
        // Type matching ignores case, so "IMAGE" and "image" take the same branch.
        if (inHouse.campType.equalsIgnoreCase("image")) {
            holder.provider.loadImage(holder.context, holder.container, inHouse.src, holder.layoutParams, holder.listener);
            if (inHouse.clicklink != null && !inHouse.clicklink.isEmpty()) {
                // The click link is stored only when non-empty; otherwise any earlier urlSecondary
                // value stays.
                holder.provider.urlSecondary = inHouse.clicklink;
            }
        } else if (inHouse.campType.equalsIgnoreCase("deeplink")) {
            holder.provider.loadImage(holder.context, holder.container, inHouse.src, holder.layoutParams, holder.listener);
            // The campType is stored as received, in its original case, together with the click
            // value.
            holder.provider.campType = inHouse.campType;
            holder.provider.clickValue = inHouse.click_value;
        } else {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(holder.context)
                    .inflate(2131558460, holder.container, false);
            BannerAdLoader.loadHtml(inHouse.campType, linearLayout, inHouse.html, holder.listener);
            holder.container.addView(linearLayout);
            // For HTML the listener receives the whole container once the new layout has been
            // added; in the image branches any notification is left to loadImage.
            holder.listener.onViewReady(holder.container);
        }
    }
}
