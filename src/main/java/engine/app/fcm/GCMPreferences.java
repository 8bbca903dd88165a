package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The engine's own SharedPreferences: launch flags, language, tutorial progress, rewarded feature
 * counts, the per-day rewarded count, the activities that notifications open, push registration.
 */
public class GCMPreferences {
    private static final String PREF_NAME = "engine_gcm_prefs";
    private final SharedPreferences preferences;

    public GCMPreferences(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isFirsttime() {
        return preferences.getBoolean("first_time", true);
    }

    public void setFirstTime(boolean value) {
        preferences.edit().putBoolean("first_time", value).apply();
    }

    /** "true" until the first run has passed its consent screen. */
    public String getFirsttimeString() {
        return preferences.getString("first_time_string", "true");
    }

    public void setFirsttimeString(String value) {
        preferences.edit().putString("first_time_string", value).apply();
    }

    public boolean isFromSplash() {
        return preferences.getBoolean("from_splash", false);
    }

    public void setFromSplash(boolean value) {
        preferences.edit().putBoolean("from_splash", value).apply();
    }

    /** Index of the chosen language in the language list. */
    public int getLanguage() {
        return preferences.getInt("language_index", 0);
    }

    public void setLanguage(int index) {
        preferences.edit().putInt("language_index", index).apply();
    }

    /** Whether a language has been chosen. */
    public boolean isLanguage() {
        return preferences.getBoolean("language_chosen", false);
    }

    public void setLanguage(boolean chosen) {
        preferences.edit().putBoolean("language_chosen", chosen).apply();
    }

    public boolean isLanguagePageShown() {
        return preferences.getBoolean("language_page_shown", false);
    }

    public void languagePageShown(boolean shown) {
        preferences.edit().putBoolean("language_page_shown", shown).putBoolean("from_language", shown).apply();
    }

    public boolean isFromLanguage() {
        return preferences.getBoolean("from_language", false);
    }

    /** How many tutorial pages have been shown so far. */
    public int getRemainingTutorialPage() {
        return preferences.getInt("remaining_tutorial_page", 0);
    }

    public void setRemainingTutorialPage(int pages) {
        preferences.edit().putInt("remaining_tutorial_page", pages).apply();
    }

    /** Uses of a rewarded feature (REWARDED_FEATURE_n). */
    public int getFeatureValue(String feature) {
        return preferences.getInt("feature_" + feature, 0);
    }

    public void setFeatureValue(String feature, int value) {
        preferences.edit().putInt("feature_" + feature, value).apply();
    }

    /** Rewarded ads watched today; a count from an earlier day reads as 0. */
    public int getLastPerDayCount() {
        if (!today().equals(preferences.getString("per_day_date", ""))) return 0;
        return preferences.getInt("per_day_count", 0);
    }

    public void setLastPerDayCount(int count) {
        preferences.edit().putString("per_day_date", today()).putInt("per_day_count", count).apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** Class name of the launcher (splash) activity, for notification clicks. */
    public String getSplashName() {
        return preferences.getString("splash_name", null);
    }

    public void setSplashName(String name) {
        preferences.edit().putString("splash_name", name).apply();
    }

    /** Class name of the main (dashboard) activity, for notification clicks. */
    public String getDashboardName() {
        return preferences.getString("dashboard_name", null);
    }

    public void setDashboardName(String name) {
        preferences.edit().putString("dashboard_name", name).apply();
    }

    public String getCountry() {
        return preferences.getString("country", Locale.getDefault().getCountry());
    }

    public void setRegisterAllTopics(Boolean registered) {
        preferences.edit().putBoolean("register_all_topics", registered).apply();
    }

    public void setTopicAppVersion(String version) {
        preferences.edit().putString("topic_app_version", version).apply();
    }

    public void setOnBoardNotificationId(String id) {
        preferences.edit().putString("onboard_notification_id", id).apply();
    }

    public String getOnBoardNotificationId() {
        return preferences.getString("onboard_notification_id", "0");
    }

    public void setGCMRegister(Boolean registered) {
        preferences.edit().putBoolean("gcm_register", registered).apply();
    }

    public void setReferalRegister(boolean registered) {
        preferences.edit().putBoolean("referal_register", registered).apply();
    }
}
