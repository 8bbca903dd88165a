package referral;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import app.ads.request.InHouseAdRequester;
import engine.app.adshandler.InitResponseHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.fcm.OnBoardNotificationWorker;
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

    /**
     * Schedules the onboarding notification that the FCM topic answer asked for (its id is stored in
     * GCMPreferences) to be posted after delayHours; a newer request replaces one still waiting.
     */
    public void scheduleOnBoardNotification(Context context, int delayHours) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(OnBoardNotificationWorker.class)
                .setInitialDelay(delayHours, TimeUnit.HOURS)
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork("onboard_notification", ExistingWorkPolicy.REPLACE, request);
    }
}
