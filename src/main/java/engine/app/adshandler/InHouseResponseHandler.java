/*
 * Handles the in-house full-page promo request. A successful response is stringified and parsed by
 * DataHubHandler, with the promo passed both as target and as listener. An error is reported to
 * the static FullPagePromo.fullAdsListener as an in-house failure.
 */
package engine.app.adshandler;

import app.ads.request.ResponseListener;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import engine.app.server.v2.DataHubHandler;

public final class InHouseResponseHandler implements ResponseListener {
    public final FullPagePromo promo;

    public InHouseResponseHandler(FullPagePromo fullPagePromo) {
        this.promo = fullPagePromo;
    }

    @Override // app.ads.request.ResponseListener
    public final void onObjectResponse(Object obj, int i) {
        System.out.println("here is the response of INHOUSE " + obj);
        // The response object must be non-null, because toString() is called on it.
        new DataHubHandler().parseInHouseService(this.promo, obj.toString(), this.promo);
    }

    @Override // app.ads.request.ResponseListener
    public final void onStringResponse(String str, int i) {
        System.out.println("here is the onerr " + str);
        if (FullPagePromo.fullAdsListener != null) {
            AppFullAdsListener listener = FullPagePromo.fullAdsListener;
            AdsEnum adsEnum = AdsEnum.FULL_ADS_INHOUSE;
            listener.onFullAdFailed(adsEnum, str);
            // Clearing the static listener means each registered listener hears at most one
            // failure from this path.
            FullPagePromo.fullAdsListener = null;
        }
    }
}
