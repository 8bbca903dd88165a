/*
 * Handles the network reply for the header banner slot. On success the reply text is parsed by
 * DataHubHandler, and the campaign goes to an InHouseBannerHeaderDownloadHandler built around this
 * object. On failure the message is reported to the AdListener2 as an ADS_INHOUSE failure.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ads.request.ResponseListener;
import listener.AdListener2;
import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.DataHubHandler;

public final class InHouseBannerHeaderListener implements ResponseListener {
    public final Context context;
    public final AdListener2 listener;
    public final ViewGroup.LayoutParams layoutParams;
    public final LinearLayout container;
    public final BannerAdLoader bannerLoader;

    public InHouseBannerHeaderListener(BannerAdLoader bannerLoader, Context context, LinearLayout container, ViewGroup.LayoutParams layoutParams, AdListener2 listener) {
        this.bannerLoader = bannerLoader;
        this.context = context;
        this.container = container;
        this.layoutParams = layoutParams;
        this.listener = listener;
    }

    @Override
    public void onResponse3(Object obj, int i) {
        System.out.println("here is the response of INHOUSE banner header " + obj);
        DataHubHandler dataHubHandler = new DataHubHandler();
        // Calling toString on the reply means a null reply throws instead of reaching the parser.
        String str = obj.toString();
        InHouseBannerHeaderDownloadHandler callback = new InHouseBannerHeaderDownloadHandler(this);
        dataHubHandler.parseInHouseService(context, str, callback);
    }

    @Override
    public void onResponse2(String msg, int i) {
        // The integer code is dropped; only the message is forwarded.
        listener.onAdFailed(AdsEnum.ADS_INHOUSE,msg);
    }
}
