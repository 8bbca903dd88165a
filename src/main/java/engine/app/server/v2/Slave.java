package engine.app.server.v2;

import android.content.Context;

import java.util.ArrayList;

import engine.app.server.v4.AdsProviders;

/**
 * The engine's remote config, as static fields. DataHubHandler.parseMasterData fills them from the
 * master response (backend, cached copy or bundled asset); until then they hold these defaults.
 * The IS_* purchase flags are set only by a completed purchase.
 */
public class Slave {
    public static boolean IS_PRO = false;
    public static boolean IS_WEEKLY = false;
    public static boolean IS_MONTHLY = false;
    public static boolean IS_QUARTERLY = false;
    public static boolean IS_HALFYEARLY = false;
    public static boolean IS_YEARLY = false;

    // Provider lists, walked in order: a provider that fails hands on to the next one.
    public static ArrayList<AdsProviders> TOP_BANNER_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> LARGE_BANNER_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> RECTANGLE_BANNER_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> NATIVE_LARGE_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> NATIVE_MEDIUM_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> LAUNCH_FULL_ADS_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> FULL_ADS_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> SUGGESTED_ADS_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> APP_OPEN_ADS_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> REWARDED_VIDEO_providers = new ArrayList<>();

    public static String ADMOB_BANNER_ID_RECTANGLE_STATIC = "";
    public static String LARGE_BANNER_OCCURANCE = "0";
    // Every n-th navigation (showFullAds) shows a full-screen ad; "0" shows none.
    public static String FULL_ADS_nevigation = "0";
    // "true": the billing page opens at launch; INAPP_PAGE_THEME "2" picks theme 2, else theme 1.
    public static String INAPP_LAUNCH_BILLING_PAGE = "false";
    public static String INAPP_PAGE_THEME = "1";
    public static int ADP_AD_SETTING = 0;

    public static String REWARDED_VIDEO_status = "false";
    public static String REWARDED_VIDEO_freeusecount = "";
    public static String REWARDED_VIDEO_perdaylimit = "0";
    public static String REWARDED_VIDEO_start_date = "0";
    public static String REWARDED_VIDEO_nevigation = "0";

    public static String ETC_1 = "";
    public static String ETC_2 = "";
    public static String ETC_3 = "";
    public static String ETC_5 = "";

    public static String SHARE_URL = "";
    public static String UPDATES_appurl = "";
    public static String ABOUTDETAIL_OURAPP = "";
    public static String ABOUTDETAIL_PRIVACYPOLICY = "";
    public static String ABOUTDETAIL_TERM_AND_COND = "";
    public static String ABOUTDETAIL_WEBSITELINK = "";
    public static String game_ads_responce_title = "";
    public static String game_ads_responce_link = "";
    public static String game_ads_responce_page_id = "";
    public static String game_ads_responce_status = "false";

    public static String INAPP_TOP_TITLE = "";
    public static String INAPP_BENEFIT_TITLE = "";
    public static String INAPP_BENEFIT_SUBTITLE = "";
    public static String INAPP_VIDEO_URL = "";
    public static String INAPP_THUMB_URL = "";
    public static String INAPP_CONTINUE_BTN_TIMER = "0";
    public static String INAPP_IS_SHOW_ICON = "false";
    public static String INAPP_IS_SHOW_FEATURE_ICON = "false";
    public static String INAPP_THEME2_OFFER_ICON = "";
    public static String INAPP_THEME2_PREMIUM_DEFAULT = "";
    public static String INAPP_EXPERIMENT_STATUS = "";
    public static String INAPP_EXPERIMENT_TYPE = "";
    public static String INAPP_EXPERIMENT_ID = "";
    public static String INAPP_EXPERIMENT_BANNERID = "";
    public static String INAPP_EXPERIMENT_ISTIMER = "false";
    public static String INAPP_EXPERIMENT_END_DATE = "0";

    /**
     * True when any plan is owned. Only the purchase flags count; they are false until a purchase
     * sets them.
     */
    public static boolean hasPurchased(Context context) {
        return IS_PRO || IS_WEEKLY || IS_MONTHLY || IS_QUARTERLY || IS_HALFYEARLY || IS_YEARLY;
    }
}
