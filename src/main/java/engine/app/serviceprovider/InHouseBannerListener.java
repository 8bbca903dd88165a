/*
 * Receives the server response for an in-house banner and hands its string form to
 * DataHubHandler.parseInHouseService along with an InHouseDownloadCallback that wraps this
 * listener. The wrapped listener gives the callback access to the loader, context, container,
 * layout params and listener stored here. An error response goes straight to the NativeAdListener2
 * as an ADS_INHOUSE failure.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ads.request.ResponseListener;
import engine.app.adshandler.NativeAdListener2;
import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.DataHubHandler;

public final class InHouseBannerListener implements ResponseListener {
    public final BannerAdLoader provider;
    public final Context context;
    public final ViewGroup.LayoutParams layoutParams;
    public final LinearLayout container;
    public final NativeAdListener2 listener;

    public InHouseBannerListener(BannerAdLoader provider, Context context, LinearLayout container, ViewGroup.LayoutParams layoutParams, NativeAdListener2 listener) {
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
        // The response is parsed as its toString form, whatever its type.
        String valueOf = obj.toString();
        InHouseDownloadCallback inHouseDownloadCallback = new InHouseDownloadCallback(this);

        dataHubHandler.parseInHouseService(context, valueOf, inHouseDownloadCallback);
    }

    @Override
    public final void onResponse2(String str, int i) {
        AdsEnum adsType = AdsEnum.ADS_INHOUSE;
        // The error string becomes the failure message; the int argument is not consulted.
        listener.onAdFailed(adsType, str);
    }
}
