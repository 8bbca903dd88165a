/*
 * Handles the network reply for an alternate in-house banner. A success reply is turned into text
 * and parsed by DataHubHandler, which hands the parsed campaign to an InHouseAltDownloadHandler;
 * that handler reads this object's fields to render into the container. A failure reply goes
 * straight to the AdListener2 as an ADS_INHOUSE failure, and the fields set here are shared with
 * that handler.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ads.request.ResponseListener;
import listener.AdListener2;
import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.DataHubHandler;

public final class InHouseAltBannerListener implements ResponseListener {
    public final Context context;
    public final AdListener2 listener;
    public final ViewGroup.LayoutParams layoutParams;
    public final LinearLayout container;
    public final BannerAdLoader bannerLoader;

    public InHouseAltBannerListener(BannerAdLoader bannerAdLoader, Context context, LinearLayout linearLayout, ViewGroup.LayoutParams layoutParams, AdListener2 adListener2) {
        this.bannerLoader = bannerAdLoader;
        this.context = context;
        this.container = linearLayout;
        this.layoutParams = layoutParams;
        this.listener = adListener2;
    }

    @Override
    public void onResponse3(Object obj, int i) {
        System.out.println("here is the response of INHOUSE " + obj);
        DataHubHandler dataHubHandler = new DataHubHandler();
        // Calls toString on the reply, so a null reply object throws here before any parsing.
        String obj2 = obj.toString();
        InHouseAltDownloadHandler inHouseAltDownloadHandler = new InHouseAltDownloadHandler(this);
        dataHubHandler.parseInHouseService(this.context, obj2, inHouseAltDownloadHandler);
    }

    @Override
    public void onResponse2(String msg, int i) {
        listener.onAdFailed(AdsEnum.ADS_INHOUSE,msg);
    }
}
