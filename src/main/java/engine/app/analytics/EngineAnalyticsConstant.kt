/*
 * Holds the names this app's analytics code works with: seven integer notification IDs and a set
 * of string event names and name fragments, all on the companion object of an otherwise empty
 * class. The values fall into families. There are two billing pages with matching click, purchase
 * and per-plan success events, and screen and ad-slot fragments that end in an underscore. There
 * are also tutorial steps, consent outcomes, and per-feature notification open, fire and deny
 * events. Nothing here holds state or needs a call order, and a changed string changes every place
 * that reads it.
 */
package engine.app.analytics

/**
 * The class carries no members of its own, so every value is reached through the companion, as in
 * EngineAnalyticsConstant.SPLASH_PAGE.
 */
class EngineAnalyticsConstant {

    /**
     * Entries marked const are compile-time constants copied into each place that uses them, so
     * code compiled against an old value keeps it until recompiled. The plain val entries are read
     * through the companion at run time, and from Java they need the Companion getter.
     */
    companion object {
        /**
         * The seven IDs run 1 to 7 with no repeats, and each feature name reappears in the open,
         * fire and deny events at the end of the companion. A new feature needs an unused number
         * here so the IDs stay apart.
         */
        const val OLD_TO_YOUNG_NOTIFICATION_ID = 1
        const val YOUNG_TO_OLD_NOTIFICATION_ID = 2
        const val STICKERS_NOTIFICATION_ID = 3
        const val TEXT_TO_IMG_NOTIFICATION_ID = 4
        const val TATTOO_NOTIFICATION_ID = 5
        const val LOGO_NOTIFICATION_ID = 6
        const val CARTOON_NOTIFICATION_ID = 7
        /**
         * Ends in an underscore, like most screen names below, so text joined after it stays
         * separated: GA_TUTORIAL_ACTIVITY plus CLICK reads "TUTORIAL_ACTI_CLICK".
         */
        val GA_TUTORIAL_ACTIVITY:String = "TUTORIAL_ACTI_"
        //Billing Page
        val FIREBASE_INAPP_SHOW_PAGE:String ="SHOW_BILLING_PAGE"
        /**
         * The click events cover free plus six paid plans: pro, weekly, monthly, quarterly,
         * half-yearly and yearly. The per-plan success events further down list the same six plans
         * in the same order, with no success name for free.
         */
        val FIREBASE_INAPP_ITEM_CLICK_FREE:String ="BILLING_PAGE_ITEM_CLICK_FREE"
        val FIREBASE_INAPP_ITEM_CLICK_PRO:String ="BILLING_PAGE_ITEM_CLICK_PRO"
        val FIREBASE_INAPP_ITEM_CLICK_WEEKLY:String ="BILLING_PAGE_ITEM_CLICK_WEEKLY"
        val FIREBASE_INAPP_ITEM_CLICK_MONTHLY:String ="BILLING_PAGE_ITEM_CLICK_MONTHLY"
        val FIREBASE_INAPP_ITEM_CLICK_QUARTERLY:String ="BILLING_PAGE_ITEM_CLICK_QUARTERLY"
        val FIREBASE_INAPP_ITEM_CLICK_HALFYEARLY:String ="BILLING_PAGE_ITEM_CLICK_FREE_HALFYEARLY"
        val FIREBASE_INAPP_ITEM_CLICK_YEARLY:String ="BILLING_PAGE_ITEM_CLICK_YEARLY"
        val FIREBASE_INAPP_ATTEMPT_SUBS_BTN_CLICK:String ="ATTEMPT_SUBS_BTN_CLICK"
        val FIREBASE_INAPP_CONTINUE_WITH_ADS:String ="BILLING_PAGE_CONTINUE_WITH_ADS"
        val FIREBASE_INAPP_MANAGE_CLICK:String ="BILLING_MANAGE_SUBS_CLICK"
        val FIREBASE_INAPP_EXIT:String ="BILLING_PAGE_EXIT"
        /**
         * Success, failure and user cancel are separate general outcome names, with
         * SET_PURCHASEDATA beside them; the plan-specific success names follow.
         */
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL:String ="PURCHASE_SUCCESSFULL"
        val FIREBASE_INAPP_PURCHASE_FAIL:String ="PURCHASE_FAILED"
        val FIREBASE_INAPP_PURCHASE_USER_CANCEL:String ="PURCHASE_USER_CANCELED"
        val FIREBASE_INAPP_PURCHASE_SETDATA:String ="SET_PURCHASEDATA"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_PRO:String ="BILLING_LIFETIME_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_WEEKLY:String ="BILLING_WEEKLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_MONTHLY:String ="BILLING_MONTHLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_QUARTERLY:String ="BILLING_QUARTERLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_HALF_YEARLY:String ="BILLING_HALFYEARLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_YEARLY:String ="BILLING_YEARLY_SUCCESS"
        //Billing Page 2
        val FIREBASE_INAPP_SHOW_PAGE2:String ="SHOW_BILLING_PAGE2"
        val FIREBASE_INAPP_ITEM_CLICK_FREE2:String ="BILLING_PAGE_ITEM_CLICK_FREE2"
        val FIREBASE_INAPP_ITEM_CLICK_PRO2:String ="BILLING_PAGE_ITEM_CLICK_PRO2"
        val FIREBASE_INAPP_ITEM_CLICK_WEEKLY2:String ="BILLING_PAGE_ITEM_CLICK_WEEKLY2"
        val FIREBASE_INAPP_ITEM_CLICK_MONTHLY2:String ="BILLING_PAGE_ITEM_CLICK_MONTHLY2"
        val FIREBASE_INAPP_ITEM_CLICK_QUARTERLY2:String ="BILLING_PAGE_ITEM_CLICK_QUARTERLY2"
        val FIREBASE_INAPP_ITEM_CLICK_HALFYEARLY2:String ="BILLING_PAGE_ITEM_CLICK_FREE_HALFYEARLY2"
        val FIREBASE_INAPP_ITEM_CLICK_YEARLY2:String ="BILLING_PAGE_ITEM_CLICK_YEARLY2"
        val FIREBASE_INAPP_ATTEMPT_SUBS_BTN_CLICK2:String ="BILLING_PAGE_ATTEMPT_SUBS_BTN_CLICK2"
        val FIREBASE_INAPP_CONTINUE_WITH_ADS2:String ="BILLING_PAGE_CONTINUE_WITH_ADS2"
        val FIREBASE_INAPP_MANAGE_CLICK2:String ="BILLING_MANAGE_SUBS_CLICK2"
        val FIREBASE_INAPP_EXIT2:String ="BILLING_PAGE_EXIT2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL2:String ="BILLING_PAGE_PURCHASE_SUCCESSFULL2"
        val FIREBASE_INAPP_PURCHASE_FAIL2:String ="BILLING_PAGE_PURCHASE_FAILED2"
        val FIREBASE_INAPP_PURCHASE_USER_CANCEL2:String ="BILLING_PAGE_PURCHASE_USER_CANCELED2"
        val FIREBASE_INAPP_PURCHASE_SETDATA2:String ="BILLING_PAGE_SET_PURCHASEDATA2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_PRO2:String ="BILLING_PAGE_SUCCESSFULL_Billing_Pro2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_WEEKLY2:String ="BILLING_PAGE_SUCCESSFULL_Billing_Weekly2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_MONTHLY2:String ="BILLING_PAGE_SUCCESSFULL_Billing_Monthly2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_QUARTERLY2:String ="BILLING_PAGE_SUCCESSFULL_Billing_Quarterly2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_HALF_YEARLY2:String ="BILLING_PAGE_SUCCESSFULL_Billing_HalfYear2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_YEARLY2:String ="BILLING_PAGE_SUCCESSFULL_Billing_Yearly2"
        val FIREBASE_INAPP_MANAGE:String ="BILLING_WEEKLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_CLICK:String ="BILLING_PAGE_ITEM_CLICK"
        /**
         * Ends in an underscore so a suffix can follow; FIREBASE_BILLING_PURCHASE_EVENT2 places
         * its 2 before that final underscore.
         */
        val FIREBASE_BILLING_PURCHASE_EVENT:String ="BILLING_AFTER_PURCHASE_SUCCESS_"
        val BILLING_LIST_PAGE:String ="BILLING_LIST_PAGE_"
        val FIREBASE_INAPP_PURCHASE_CLICK2:String ="AN_BILLING_PAGE_ITEM_CLICK2"
        val FIREBASE_BILLING_PURCHASE_EVENT2:String ="BILLING_AFTER_PURCHASE_SUCCESS2_"


        /**
         * Has no trailing underscore, so joined text runs straight on: "AN_FIREBASE" plus "X"
         * gives "AN_FIREBASEX".
         */
        val FireBasePrefix:String ="AN_FIREBASE"
        val ExitPageType:String ="ExitPageType"
        // Extras of the screen the exit page opens.
        val IS_HOME_EXIT:String ="IS_HOME_EXIT"
        val GA_PLACEMENT_TYPE:String ="GA_PLACEMENT_TYPE"
        val IS_FINISH_CONFIRM:String ="IS_FINISH_CONFIRM"
        // Native ad shown while a cropped photo is being prepared.
        val BEFORE_AFTER_PROGRESS_NATIVE:String ="BEFORE_AFTER_PROGRESS_NATIVE_"
        // Splash

        val SPLASH_PAGE:String ="SPLASH_PAGE_"

        // rate us
        val GA_RATE_US_DISMISS_BTN:String ="RATE_US_DISMISS_BTN"
        /**
         * The trailing underscore leaves room for a rating: this value plus 5 reads
         * "RATE_US_SUBMIT_BTN_STAR_5".
         */
        val GA_RATE_US_SUBMIT_BTN_STAR_:String = "RATE_US_SUBMIT_BTN_STAR_"


        val LANG_PAGE: String = "LANG_PAGE_"

        val GEN_WITH_AI_PAGE:String ="GEN_WITH_AI_PAGE_"
        val GA_TRANS_ACTIVITY: String = "TRANS_ACTI_"

        // history
        val HISTORY_PAGE:String ="HISTORY_PAGE_"

        // Image prev

        val IMG_PREV:String ="IMG_PREV_"
        /**
         * Tutorial names are const with no trailing underscore, so each is a complete name. Page 1
         * has previous and next, pages 2 and 3 have next and prev, and page 4 has only its page
         * name.
         */
        const val GA_TUTORIAL_PAGE: String = "TUTORIAL_PAGE"
        const val GA_TUTORIAL_PREVIOUS: String = "TUTORIAL_PREVIOUS"
        const val GA_TUTORIAL_NEXT: String = "TUTORIAL_NEXT"
        const val GA_TUTORIAL_2_PAGE: String = "TUTORIAL_PAGE2"
        const val GA_TUTORIAL_2_PAGE_NEXT: String = "TUTORIAL_PAGE2_NEXT"
        const val GA_TUTORIAL_2_PAGE_PREV: String = "TUTORIAL_PAGE2_PREV"
        const val GA_TUTORIAL_3_PAGE: String = "TUTORIAL_PAGE3"
        const val GA_TUTORIAL_3_PAGE_NEXT: String = "TUTORIAL_PAGE3_NEXT"
        const val GA_TUTORIAL_3_PAGE_PREV: String = "TUTORIAL_PAGE3_PREV"
        const val GA_TUTORIAL_4_PAGE: String = "TUTORIAL_PAGE4"
        // Final Preview

        val FINAL_PREV_PAGE:String ="FINAL_PREV_PAGE_"

        // Adid

        val ADS_DEFAULT_ID:String ="ADS_DEFAULT_ID_"

        // Text to img

        val TEXT_TO_IMG_PAGE:String ="TEXT_TO_IMG_PAGE_"

        // Img to img

        val IMG_TO_IMG_PAGE:String ="IMG_TO_IMG_PAGE_"

        // crop

        val CROP_PAGE:String ="Crop"

        // create with AI

        val CREATE_WITH_AI_PAGE:String ="CREATE_WITH_AI_PAGE_"

        val STL_PAGE:String ="STL_PAGE_"

        // Select image

        val SELECT_IMG_PAGE:String ="SELECT_IMG_PAGE_"

        // Styles Page

        val STYLES_PAGE:String ="STYLES_PAGE_"

        val TRANS_LAUNCH_PAGE:String ="TRANS_LAUNCH_PAGE_"

        // Main Activity

        val GA_MAIN_ACTIVITY:String ="GA_MAIN_ACTIVITY_"

        // Language Page

        val GA_LANGUAGE_PAGE:String ="GA_LANGUAGE_PAGE_"


        /**
         * Ad-slot fragments end in an underscore while REQUEST, IMPRESSION and CLICK do not, so a
         * slot joined with a stage gives one name: BANNER_ADS plus CLICK reads "BANNER_ADS_CLICK".
         */
        val BANNER_ADS:String ="BANNER_ADS_"
        val FULL_ADS:String ="FULL_ADS_"
        val ONBOARD_FULL_ADS:String ="Onboard_FULL_ADS_"
        val BANNER_FOOTER:String ="BANNER_FOOTER_"
        val BANNER_HEADER:String ="BANNER_HEADER_"
        val BANNER_RECTANGLE:String ="BANNER_RECT_"
        val NATIVE_ADS:String ="NATIVE_ADS_"
        val NATIVE_MEDIUM:String ="NATIVE_MEDIUM_"
        val REQUEST:String ="REQUEST"
        val IMPRESSION:String ="IMPRESSION"
        val CLICK:String ="CLICK"
        /**
         * Ends in an underscore so an error code can follow: FAILED plus 3 reads
         * "FAILED_WITH_CODE_3".
         */
        val FAILED:String ="FAILED_WITH_CODE_"
        /**
         * Unlike the other page names, "Dashboard" is mixed case with no underscore, and the
         * lowercase keys after it are bare feature names with no separator.
         */
        val DASHBOARD_PAGE: String = "Dashboard"
        val cast_image: String = "cast_image"
        val cast_status: String = "cast_status"
        val tv_remote: String = "tv_remote"
        val dup_photo: String = "dup_photo"
        val screen_mirror: String = "screen_mirror"
        val cast_video: String = "cast_video"
        val cast_audio: String = "cast_audio"
        val cast_doc: String = "cast_doc"
        val wife_manager: String = "wife_manager"
        val app_usage: String = "app_usage"
        val app_recovery: String = "app_recovery"
        val batch_uninstall: String = "batch_uninstall"
        val ADD_NOTE:String ="ADD_NOTE_"
        val BLOCK_LIST:String ="BLOCK_LIST_"
        val LOCATION_PAGE:String ="LOCATION_PAGE_"
        val RECORDED_PAGE:String ="RECORDED_PAGE_"
        val AUDIO_SAVED:String ="AUDIO_SAVED_"
        val AUDIO_DETAILS:String ="AUDIO_DETAILS_"
        val MORE_APP:String ="MORE_APP_"
        val APP_LIST:String ="APP_LIST_"
        val CALL_PLAYER:String = "CALL_PLAYER_"
        val CLOUDE_PAGE: String = "CLOUDE_PAGE_"
        /**
         * SELECTED_CONTACT and PASSWORD_PAGE hold shortened values, "SELEC_CONT_" and
         * "PASS_PAGE_", so search for these by value rather than by name.
         */
        val SELECTED_CONTACT: String = "SELEC_CONT_"
        val PASSWORD_PAGE: String = "PASS_PAGE_"
        val PLAYER_PAGE: String = "PLAYER_PAGE_"
        val CALL_COMP_REPLAY: String = "CALL_COMP_REPLAY_"
        /**
         * AVAILABLE, NOT_AVAILABLE, PREVIOUS_SESSION and REQUEST are complete names, while the two
         * error names end in an underscore so an error detail can follow.
         */
        const val FIREBASE_CONSENT_AVAILABLE = "FIREBASE_CONSENT_AVAILABLE"
        const val FIREBASE_CONSENT_ERROR = "FIREBASE_CONSENT_ERROR_"
        const val FIREBASE_CONSENT_NOT_AVAILABLE = "FIREBASE_CONSENT_NOT_AVAILABLE"
        const val FIREBASE_CONSENT_PREVIOUS_SESSION = "FIREBASE_CONSENT_PREVIOUS_SESSION"
        const val FIREBASE_CONSENT_REQUEST = "FIREBASE_CONSENT_REQUEST"
        const val FIREBASE_CONSENT_FORM_ERROR = "FIREBASE_CONSENT_FORM_ERROR_"


        /**
         * The type is inferred as String from the literal; this entry is not const and has no
         * trailing underscore.
         */
        val PAGE_ID_SPLASH = "PAGE_ID_SPLASH"

        //Notification
        const val FIREBASE_INAPP_NOTIFICATION_OPEN_OLD_TO_YOUNG = "first_open_noti_old_to_young"
        /**
         * Each open event names its feature in lowercase. Cartoon appears as "cartoonify" here but
         * as "cartoon" in the fire and deny events, so matching the three sets by suffix needs
         * that one exception.
         */
        const val FIREBASE_INAPP_NOTIFICATION_OPEN_YOUNG_TO_OLD = "first_open_noti_young_to_old"
        const val FIREBASE_INAPP_NOTIFICATION_OPEN_STICKERS = "first_open_noti_stickers"
        const val FIREBASE_INAPP_NOTIFICATION_OPEN_TEXT_TO_IMG = "first_open_noti_text_to_img"
        const val FIREBASE_INAPP_NOTIFICATION_OPEN_TATTOO = "first_open_noti_tattoo"
        const val FIREBASE_INAPP_NOTIFICATION_OPEN_LOGO = "first_open_noti_logo"
        const val FIREBASE_INAPP_NOTIFICATION_OPEN_CARTOONIFY= "first_open_noti_cartoonify"

        /**
         * There is one fire event per notification ID, in the same feature order as the IDs: old
         * to young, young to old, stickers, text to image, tattoo, logo, cartoon.
         */
        const val FIREBASE_INAPP_NOTIFICATION_FIRE_OLD_TO_YOUNG ="inapp_noti_fire_old_to_young"
        const val FIREBASE_INAPP_NOTIFICATION_FIRE_YOUNG_TO_OLD = "inapp_noti_fire_young_to_old"
        const val FIREBASE_INAPP_NOTIFICATION_FIRE_STICKERS = "inapp_noti_fire_stickers"
        const val FIREBASE_INAPP_NOTIFICATION_FIRE_TEXT_TO_IMG = "inapp_noti_fire_text_to_img"
        const val FIREBASE_INAPP_NOTIFICATION_FIRE_TATTOO = "inapp_noti_fire_tattoo"
        const val FIREBASE_INAPP_NOTIFICATION_FIRE_LOGO = "inapp_noti_fire_logo"
        const val FIREBASE_INAPP_NOTIFICATION_FIRE_CARTOON = "inapp_noti_fire_cartoon"

        /**
         * The deny events follow the same seven features and order as the fire events, so a
         * feature added to the IDs needs an entry in all three sets.
         */
        const val FIREBASE_INAPP_NOTIFICATION_DENY_OLD_TO_YOUNG ="inapp_noti_deny_old_to_young"
        const val FIREBASE_INAPP_NOTIFICATION_DENY_YOUNG_TO_OLD="inapp_noti_deny_young_to_old"
        const val FIREBASE_INAPP_NOTIFICATION_DENY_STICKERS ="inapp_noti_deny_stickers"
        const val FIREBASE_INAPP_NOTIFICATION_DENY_TEXT_TO_IMG ="inapp_noti_deny_text_to_img"
        const val FIREBASE_INAPP_NOTIFICATION_DENY_TATTOO ="inapp_noti_deny_tattoo"
        const val FIREBASE_INAPP_NOTIFICATION_DENY_LOGO ="inapp_noti_deny_logo"
        const val FIREBASE_INAPP_NOTIFICATION_DENY_CARTOON ="inapp_noti_deny_cartoon"

    }
}
