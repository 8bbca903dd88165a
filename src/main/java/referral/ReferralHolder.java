package referral;

import android.content.Context;

import app.ads.request.InHouseAdRequester;
import engine.app.adshandler.InitResponseHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.rest.request.DataRequest;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.DataHubPreference;

/**
 * The engine's start: applies the last known remote config at once (the cached backend answer, or
 * the bundled one on a first run) and then asks the engine backend for a newer one.
 */
public class ReferralHolder {
    public final Context context;
    public final DataHubHandler dataHubHandler = new DataHubHandler();
    public final DataHubPreference preference;
    public final DataHubConstant dataHubConstant;
    public final GCMPreferences preferences;
    public final String appVersion;

    public ReferralHolder(Context context) {
        this.context = context;
        preference = new DataHubPreference(context);
        dataHubConstant = new DataHubConstant(context);
        preferences = new GCMPreferences(context);
        appVersion = RestUtils.getVersion(context);
        String cached = preference.getAdsResponse();
        dataHubHandler.parseMasterData(context,
                cached.equalsIgnoreCase(DataHubConstant.KEY_NA) ? dataHubConstant.parseAssetData() : cached, null);
        InHouseAdRequester requester = new InHouseAdRequester(context, new InitResponseHandler(this), 0);
        if (requester.isNetworkAvailable()) {
            requester.adLoader.sendRequest(requester.checkAppStatusUrl, new DataRequest(), requester.placement);
        }
    }
}
