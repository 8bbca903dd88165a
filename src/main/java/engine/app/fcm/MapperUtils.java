/*
 * Defines only public static final String constants, with no methods, state or required call
 * order. Each value is a string literal, so Java treats it as a compile-time constant and copies
 * it into every class that reads it. A changed value therefore reaches other classes only after
 * they are recompiled.
 */
package engine.app.fcm;

/**
 * The class declares no constructor, so Java supplies a public no-argument one. Every member is
 * static, so callers never need an instance.
 */
public class MapperUtils {

    /**
     * Field names and values often differ. For example, keyType holds "click_type" and keyValue
     * holds "click_value", so any text being matched must use the value, not the field name.
     */
    public static final String keyURL = "url";
    public static final String keyType = "click_type";
    public static final String keyValue = "click_value";
    /**
     * Each value in this group starts with "gcm_", but the suffix does not always follow the field
     * name. gcmFeedbackApp holds "gcm_feedback", not "gcm_feedbackapp".
     */
    public static final String gcmRateApp = "gcm_rateapp";
    public static final String gcmShareApp = "gcm_shareapp";
    public static final String gcmMoreApp = "gcm_moreapp";
    public static final String gcmFeedbackApp = "gcm_feedback";
    public static final String gcmRemoveAds = "gcm_removeads";
    public static final String gcmAppLaunch = "gcm_applaunch";
    /**
     * The value mixes case in "appUpdate". String.equals is case-sensitive, so
     * "gcm_force_appupdate" would not match this constant.
     */
    public static final String gcmForceAppUpdate = "gcm_force_appUpdate";
    public static final String keyDeeplink = "deeplink";
    /**
     * The value "keynotiId" starts with a lowercase k and differs from the field name keyNotiId.
     * Comparisons must use the exact value.
     */
    public static final String keyNotiId = "keynotiId";
    /**
     * The value starts with an underscore: "_splash_launch".
     */
    public static final String LAUNCH_SPLASH = "_splash_launch";
    public static final String KEY_VALUE = "value";
    public static final String KeyFromInhouse = "from_inhouse";
    /**
     * The field is named MATER_UPDATE, while its value is "master_update".
     */
    public static final String MATER_UPDATE = "master_update";

    /**
     * Both values are lowercase single words, "top" and "bottom".
     */
    public static final String CollapsibleBannerTop = "top";
    public static final String CollapsibleBannerBottom = "bottom";

    /**
     * From here on, most DL_ constants hold a value identical to their field name. DL_TEXT_TO_IMG
     * holds "DL_TEXT_TO_IMG".
     */
    public static final String DL_TEXT_TO_IMG = "DL_TEXT_TO_IMG";
    public static final String DL_IMG_TO_IMG = "DL_IMG_TO_IMG";

    public static final String DL_HISTORY = "DL_HISTORY";

    public static final String DL_NAME_STKR = "DL_NAME_STKR";
    public static final String DL_HAUNTED_STKR = "DL_HAUNTED_STKR";
    public static final String DL_SEA_ANIML_STKR = "DL_SEA_ANIML_STKR";
    public static final String DL_EMOTICONS_STKR = "DL_EMOTICONS_STKR";
    public static final String DL_CYBERPUNK_STKR = "DL_CYBERPUNK_STKR";
    public static final String DL_DISNEY_CHAR_STKR = "DL_DISNEY_CHAR_STKR";
    public static final String DL_FOOD_STKR = "DL_FOOD_STKR";
    public static final String DL_CARTN_STKR = "DL_CARTN_STKR";

    public static final String DL_PIXER_CRTN = "DL_PIXER_CRTN";
    public static final String DL_MY_LITTLE_PONY_CRTN = "DL_MY_LITTLE_PONY_CRTN";
    public static final String DL_RICK_MORTY_CRTN = "DL_RICK_MORTY_CRTN";
    public static final String DL_80_CHAR_CRTN = "DL_80_CHAR_CRTN"; //80's characters Cartoon
    public static final String DL_MODER_DIS_CRTN = "DL_MODER_DIS_CRTN"; //Modern Disney Cartoon
    public static final String DL_ARCHER_CRTN = "DL_ARCHER_CRTN";
    public static final String DL_TIM_BURTON_CRTN = "DL_TIM_BURTON_CRTN";
    public static final String DL_PEANUTS_CRTN = "DL_PEANUTS_CRTN";
    public static final String DL_SOUTH_PARK_CRTN = "DL_SOUTH_PARK_CRTN";


    public static final String DL_TATTOO_NOTI = "DL_TATTOO_NOTI";
    public static final String DL_INFINITY_TAT = "DL_INFINITY_TAT";
    public static final String DL_NAME_TAT = "DL_NAME_TAT";
    public static final String DL_SLEEVE_TAT = "DL_SLEEVE_TAT";
    public static final String DL_CRTN_TAT = "DL_CRTN_TAT";
    public static final String DL_FLORAL_TAT = "DL_FLORAL_TAT";
    public static final String DL_MOUNTAIN_TAT = "DL_MOUNTAIN_TAT";
    public static final String DL_ELEMENTAL_TAT = "DL_ELEMENTAL_TAT";
    public static final String DL_ORNAMENTAL_TAT = "DL_ORNAMENTAL_TAT";


    public static final String DL_LOGO_NOTI = "DL_LOGO_NOTI";
    public static final String DL_RESTAURANT_LOGO = "DL_RESTAURANT_LOGO";
    public static final String DL_BUSINESS_LOGO = "DL_BUSINESS_LOGO";
    public static final String DL_FITNESS_LOGO = "DL_FITNESS_LOGO";
    public static final String DL_REAL_STATE_LOGO = "DL_REAL_STATE_LOGO";
    public static final String DL_GAMING_LOGO = "DL_GAMING_LOGO";
    public static final String DL_COMPANY_LOGO = "DL_COMPANY_LOGO";


    public static final String DL_CARTOONIFY = "DL_CARTOONIFY";
    /**
     * These six constants, from DL_BABY through DL_SENIOR_AGED, drop the DL_ prefix in their
     * values. DL_BABY holds "BABY" and DL_MIDDLE_AGED holds "MIDDLE_AGED", so code comparing
     * against these strings must leave out the prefix.
     */
    public static final String DL_BABY = "BABY";
    public static final String DL_TEENAGER = "TEENAGER";
    public static final String DL_ADULT = "ADULT";
    public static final String DL_MIDDLE_AGED = "MIDDLE_AGED";
    public static final String DL_ELDERLY = "ELDERLY";
    public static final String DL_SENIOR_AGED = "SENIOR_AGED";


    public static final String DL_STICKERS_NOTI = "DL_STICKERS_NOTI";

    /**
     * Unlike the other DL_ constants, this value is lowercase and shares no text with the field
     * name: "exitpage".
     */
    public static final String DL_GAME_EXITPAGE = "exitpage";


    /**
     * Twenty-three constants are numbered 1 through 23 with no gaps. Each value equals its field
     * name, so REWARDED_FEATURE_7 holds "REWARDED_FEATURE_7". A further entry needs a new constant
     * with the next number.
     */
    public static final String REWARDED_FEATURE_1 = "REWARDED_FEATURE_1";
    public static final String REWARDED_FEATURE_2 = "REWARDED_FEATURE_2";
    public static final String REWARDED_FEATURE_3 = "REWARDED_FEATURE_3";
    public static final String REWARDED_FEATURE_4 = "REWARDED_FEATURE_4";
    public static final String REWARDED_FEATURE_5 = "REWARDED_FEATURE_5";
    public static final String REWARDED_FEATURE_6 = "REWARDED_FEATURE_6";
    public static final String REWARDED_FEATURE_7 = "REWARDED_FEATURE_7";
    public static final String REWARDED_FEATURE_8 = "REWARDED_FEATURE_8";
    public static final String REWARDED_FEATURE_9 = "REWARDED_FEATURE_9";
    public static final String REWARDED_FEATURE_10 = "REWARDED_FEATURE_10";
    public static final String REWARDED_FEATURE_11 = "REWARDED_FEATURE_11";
    public static final String REWARDED_FEATURE_12 = "REWARDED_FEATURE_12";
    public static final String REWARDED_FEATURE_13 = "REWARDED_FEATURE_13";
    public static final String REWARDED_FEATURE_14 = "REWARDED_FEATURE_14";
    public static final String REWARDED_FEATURE_15 = "REWARDED_FEATURE_15";
    public static final String REWARDED_FEATURE_16 = "REWARDED_FEATURE_16";
    public static final String REWARDED_FEATURE_17 = "REWARDED_FEATURE_17";
    public static final String REWARDED_FEATURE_18 = "REWARDED_FEATURE_18";
    public static final String REWARDED_FEATURE_19 = "REWARDED_FEATURE_19";
    public static final String REWARDED_FEATURE_20 = "REWARDED_FEATURE_20";
    public static final String REWARDED_FEATURE_21 = "REWARDED_FEATURE_21";
    public static final String REWARDED_FEATURE_22 = "REWARDED_FEATURE_22";
    public static final String REWARDED_FEATURE_23 = "REWARDED_FEATURE_23";
}
