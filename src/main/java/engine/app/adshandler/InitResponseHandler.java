/*
 * Handles the version-check reply during engine start-up. On success the reply text is parsed as
 * version data, with a MasterRequestCallback holding this handler and the raw reply. On error,
 * master data is parsed directly from the saved ads response, or from asset data when the saved
 * value equals KEY_NA. The ReferralHolder supplies the context, the preference store,
 * DataHubHandler and DataHubConstant.
 */
package engine.app.adshandler;

import android.util.Log;

import app.ads.request.ResponseListener;
import engine.app.PrintLog;
import engine.app.server.v2.DataHubConstant;
import referral.ReferralHolder;

public final class InitResponseHandler implements ResponseListener {
    public final ReferralHolder referral;

    public InitResponseHandler(ReferralHolder referralHolder) {
        this.referral = referralHolder;
    }

    @Override // app.ads.request.ResponseListener
    public final void onObjectResponse(Object response, int requestType) {
        PrintLog.print("response version OK " + response);
        // response must not be null here, because toString() is called on it. The concatenation above
        // tolerates null.
        System.out.println("EngineHandler.initServices ....222.." + response.toString());
        Log.d("hello test override", "Hello onResponseObtained override 001");
        // The callback gets both this handler and the original reply object, so later steps can
        // use the unparsed response.
        this.referral.dataHubHandler.parseVersionData(this.referral.context, response.toString(), new MasterRequestCallback(this, response));
    }

    @Override // app.ads.request.ResponseListener
    public final void onStringResponse(String error, int requestType) {
        PrintLog.print("response version ERROR " + error);
        System.out.println("EngineHandler.initServices ....33333.." + error);
        // Without a cached ads response, fall back to the bundled asset data.
        if (this.referral.preference.getAdsResponse().equalsIgnoreCase(DataHubConstant.KEY_NA)) {
            // Both fallback branches pass a null callback, unlike the success path, so master
            // parsing here runs without a completion hook.
            this.referral.dataHubHandler.parseMasterData(this.referral.context, this.referral.dataHubConstant.parseAssetData(), null);
        } else {
            this.referral.dataHubHandler.parseMasterData(this.referral.context, this.referral.preference.getAdsResponse(), null);
        }
    }
}
