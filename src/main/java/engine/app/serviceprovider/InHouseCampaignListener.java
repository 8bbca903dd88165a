/*
 * Takes a raw in-house campaign response and passes its string form to
 * DataHubHandler.parseInHouseService together with an InHouseCampaignCallback that wraps this
 * object. That callback later reads the fields here to render the campaign into the container. An
 * error response is forwarded to the y_2 listener's a method tagged ADS_INHOUSE.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ads.request.ResponseListener;
import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.DataHubHandler;

public final class InHouseCampaignListener implements ResponseListener {
    /**
     * These fields are read directly by InHouseCampaignCallback when the campaign arrives, so they
     * must be set before the response.
     */
    public final BannerAdLoader provider;
    public final Context context;
    public final ViewGroup.LayoutParams layoutParams;
    public final LinearLayout container;
    public final androidx.appcompat.widget.y_2 listener;

    public InHouseCampaignListener(BannerAdLoader provider, Context context, LinearLayout container, ViewGroup.LayoutParams layoutParams, androidx.appcompat.widget.y_2 listener) {
        this.provider = provider;
        this.context = context;
        this.container = container;
        this.layoutParams = layoutParams;
        this.listener = listener;
    }

    @Override
    public final void onResponse3(Object obj, int i) {
        System.out.println("here is the response of INHOUSE " + obj);
        DataHubHandler dataHubHandler = new DataHubHandler();
        String valueOf = obj.toString();
        // Passing this gives the callback the loader, context, container, params and listener in
        // one reference.
        InHouseCampaignCallback inHouseDownloadCallback = new InHouseCampaignCallback(this);

        dataHubHandler.parseInHouseService(context, valueOf, inHouseDownloadCallback);
    }

    @Override
    public final void onResponse2(String str, int i) {
        AdsEnum adsType = AdsEnum.ADS_INHOUSE;
        // Unlike the banner variant, errors go through a, and the int argument is not consulted.
        listener.a(adsType, str);
    }
}
