/*
 * Turns the engine backend's JSON answers into app state. parseVersionData decides whether to
 * fetch a fresh master config or reapply the cached one. parseMasterData writes its settings and
 * provider lists into Slave's static fields by reflection, stores the billing lists in their
 * singletons and caches the raw JSON in DataHubPreference. The new master version waits in
 * pendingMasterVersion until a master config applies, so a failed fetch never marks that version
 * as cached. The remaining parsers validate and store, or just forward, their JSON.
 */
package engine.app.server.v2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import engine.app.PrintLog;
import engine.app.server.v4.AdsProviders;

/**
 * Parses the engine backend's answers (version check, master config, cross promotion, in-house
 * campaign, push topics) and hands them on.
 */
public class DataHubHandler {

    /**
     * Set when a new master config is requested and cleared once one applies; being instance
     * state, the same DataHubHandler must handle both the version answer and the master answer.
     */
    private String pendingMasterVersion;

    public interface MasterRequestListener {
        void callCrossPromotionalBanner();

        void callMasterService();
    }

    public interface InHouseCallBack {
        void onInhouseDownload(InHouse inHouse);
    }

    public interface NotificationListener {
        void pushFCMNotification(String json);
    }

    /**
     * The version answer names the current master and cross-promotion config versions. A master
     * version other than the cached one (or no cached master) asks for the master config, else the
     * cached one is applied; likewise for the cross-promotion banner.
     */
    public void parseVersionData(Context context, String json, MasterRequestListener listener) {
        DataHubPreference preference = new DataHubPreference(context);
        // Unreadable version JSON leaves both versions at "NA".
        String masterVersion = DataHubConstant.KEY_NA;
        String cpVersion = DataHubConstant.KEY_NA;
        try {
            JSONObject object = new JSONObject(json);
            masterVersion = object.optString("master_version", DataHubConstant.KEY_NA);
            cpVersion = object.optString("cp_version", DataHubConstant.KEY_NA);
        } catch (Exception e) {
            PrintLog.print("version data unreadable " + e.getMessage());
        }
        // Example: saved version "5", answer "6" means fetch; answer "5" with a cached config
        // means that config is reapplied at once. A cached response of "NA" means none was ever
        // saved, so it always fetches.
        if (preference.getAdsResponse().equalsIgnoreCase(DataHubConstant.KEY_NA)
                || !masterVersion.equals(preference.getMasterVersion())) {
            pendingMasterVersion = masterVersion;
            listener.callMasterService();
        } else {
            // Null means no follow-up runs after the cached config applies.
            parseMasterData(context, preference.getAdsResponse(), null);
        }
        // Unlike the master version, this one is saved before its data arrives, so a failed banner
        // fetch is not retried until the version changes again.
        if (!cpVersion.equals(preference.getCrossPromotionalVersion())) {
            preference.setCrossPromotionalVersion(cpVersion);
            listener.callCrossPromotionalBanner();
        }
    }

    /**
     * Applies a master config to Slave and the billing lists; onParsed runs afterwards. An
     * unreadable config changes nothing. A config that applied is kept for offline launches.
     */
    public void parseMasterData(Context context, String json, Runnable onParsed) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject settings = object.optJSONObject("settings");
            if (settings != null) {
                for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // First pass only validates: each value bound for an int field is parsed, so a
                    // bad number throws before any Slave field changes.
                    checkSlaveField(key, settings.get(key));
                }
            }
            JSONObject providers = object.optJSONObject("providers");
            // Providers are parsed before anything is set, so an entry without provider_id throws
            // while Slave is untouched; LinkedHashMap keeps the config's key order.
            Map<String, ArrayList<AdsProviders>> parsedProviders = new LinkedHashMap<>();
            if (providers != null) {
                for (Iterator<String> keys = providers.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // A config key TOP_BANNER becomes TOP_BANNER_providers, the name of the
                    // matching Slave list.
                    parsedProviders.put(key + "_providers", parseProviders(providers.getJSONArray(key)));
                }
            }
            if (settings != null) {
                for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Second pass applies the settings; a key Slave has no field for is skipped.
                    setSlaveField(key, settings.get(key));
                }
            }
            for (Map.Entry<String, ArrayList<AdsProviders>> entry : parsedProviders.entrySet()) {
                setSlaveField(entry.getKey(), entry.getValue());
            }
            Gson gson = new Gson();
            JSONArray billing = object.optJSONArray("billing");
            if (billing != null) {
                // Replaced only when the config has the array, so a config without billing keeps
                // the previous plans.
                BillingResponseHandler.getInstance().setBillingResponse(
                        gson.fromJson(billing.toString(), new TypeToken<ArrayList<Billing>>() { }.getType()));
            }
            JSONArray premium = object.optJSONArray("billing_premium");
            if (premium != null) {
                BillingPremiumResponseHandler.getInstance().setBillingResponse(
                        gson.fromJson(premium.toString(), new TypeToken<ArrayList<BillingPremium>>() { }.getType()));
            }
            DataHubPreference preference = new DataHubPreference(context);
            // The raw JSON is cached only after all the steps above succeeded, so a later launch
            // reapplies this same config.
            preference.setAdsResponse(json);
            String version = pendingMasterVersion;
            // Null when no new version was requested, as when the cached config is reapplied, so
            // the saved version stays as it is.
            if (version != null) {
                preference.setMasterVersion(version);
                pendingMasterVersion = null;
            }
        } catch (Exception e) {
            PrintLog.print("master data unreadable " + e.getMessage());
        }
        // Runs even when the config was unreadable, so the caller always goes on.
        if (onParsed != null) onParsed.run();
    }

    private static ArrayList<AdsProviders> parseProviders(JSONArray array) throws Exception {
        ArrayList<AdsProviders> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            // provider_id is required (getString throws when it is absent); ad_id defaults to
            // empty.
            list.add(new AdsProviders(entry.getString("provider_id"), entry.optString("ad_id", "")));
        }
        return list;
    }

    /** Throws if the value would not fit the static Slave field that setSlaveField would set. */
    private static void checkSlaveField(String name, Object value) {
        Field field = slaveField(name);
        // Only int fields can reject a value; String fields accept the text of any value.
        if (field != null && field.getType() == int.class) Integer.parseInt(value.toString());
    }

    /** The static Slave field of that name, or null for names Slave does not hold and for IS_ flags. */
    private static Field slaveField(String name) {
        Field field;
        try {
            field = Slave.class.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
        // IS_ flags are refused so a config cannot mark a plan as bought; instance fields are
        // refused since there is no object to set them on.
        return Modifier.isStatic(field.getModifiers()) && !name.startsWith("IS_") ? field : null;
    }

    /** Sets the static Slave field of that name; names Slave does not hold are skipped. */
    private static void setSlaveField(String name, Object value) throws IllegalAccessException {
        Field field = slaveField(name);
        if (field == null) return;
        // A config may send 3 or "3" for an int; Strings take toString, so true becomes "true";
        // any other type, such as a provider list, is set only when the value already has that
        // type and is otherwise skipped.
        if (field.getType() == int.class) field.setInt(null, Integer.parseInt(value.toString()));
        else if (field.getType() == String.class) field.set(null, value.toString());
        else if (field.getType().isInstance(value)) field.set(null, value);
    }

    public void parseCrossPromotionalData(Context context, String json, Runnable onParsed) {
        try {
            // Parsed only to validate: unreadable JSON is not stored, and the previously cached
            // banner response stays.
            new JSONObject(json);
            new DataHubPreference(context).setDataHubCrossPromotionalBanner(json);
        } catch (Exception e) {
            PrintLog.print("cross promotional data unreadable " + e.getMessage());
        }
        if (onParsed != null) onParsed.run();
    }

    public void parseInHouseService(Context context, String json, InHouseCallBack callBack) {
        try {
            InHouse inHouse = new Gson().fromJson(json, InHouse.class);
            // Gson returns null for empty input, and then the callback is not called; a parse
            // error is logged and likewise skips it.
            if (inHouse != null) callBack.onInhouseDownload(inHouse);
        } catch (Exception e) {
            PrintLog.print("in-house data unreadable " + e.getMessage());
        }
    }

    public void parseFCMTopicData(String json, NotificationListener listener) {
        // Passes the raw JSON on unparsed; reading it is up to the listener.
        listener.pushFCMNotification(json);
    }
}
