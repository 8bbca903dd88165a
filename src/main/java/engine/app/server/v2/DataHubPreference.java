/*
 * Wraps one private SharedPreferences file that holds the backend's cached answers and their
 * versions. Every getter falls back to "NA" (DataHubConstant.KEY_NA) when nothing is stored, which
 * DataHubHandler reads as no cache. Writes use apply, so they reach disk asynchronously but are
 * visible to reads in the same process at once.
 */
package engine.app.server.v2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The engine backend's last answers, kept for offline launches: the master (ads) response and the
 * cross-promotional banner response, with the config versions they belong to.
 */
public class DataHubPreference {
    private final SharedPreferences preferences;
    private final Context context;

    public DataHubPreference(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("engine_datahub", Context.MODE_PRIVATE);
    }

    /**
     * The app's label as the package manager resolves it, read fresh on each call rather than
     * stored.
     */
    public String getAppname() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String getAdsResponse() {
        return preferences.getString("ads_response", DataHubConstant.KEY_NA);
    }

    public void setAdsResponse(String response) {
        preferences.edit().putString("ads_response", response).apply();
    }

    public String getDataHubCrossPromotionalBanner() {
        return preferences.getString("cross_promotional_banner", DataHubConstant.KEY_NA);
    }

    public void setDataHubCrossPromotionalBanner(String response) {
        preferences.edit().putString("cross_promotional_banner", response).apply();
    }

    public String getMasterVersion() {
        // DataHubHandler writes this only after a master config applied, so it names the config
        // held under ads_response.
        return preferences.getString("master_version", DataHubConstant.KEY_NA);
    }

    public void setMasterVersion(String version) {
        preferences.edit().putString("master_version", version).apply();
    }

    public String getCrossPromotionalVersion() {
        // Saved as soon as a new version is seen, before its banner data arrives.
        return preferences.getString("cp_version", DataHubConstant.KEY_NA);
    }

    public void setCrossPromotionalVersion(String version) {
        preferences.edit().putString("cp_version", version).apply();
    }
}
