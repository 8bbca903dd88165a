/*
 * Every public entry point starts the engine through initServices, then creates a new
 * ProviderState and calls one static loader. The loader picks the provider at the state's position
 * from a Slave list and dispatches on provider_id to AdMob or AppLovin MAX, handing a listener
 * that holds the same state and handler so a failure can call the loader again for the next
 * provider. Banners and natives are placed into containers that are returned empty at once. Loaded
 * full-screen, app-open and rewarded ads wait in static fields: loaders report a waiting ad as
 * loaded, shows take it and clear the field, and a close starts the next preload.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;

import app.ads.helper.ProviderState;
import engine.app.EngineActivityCallback;
import engine.app.RewardAdapter;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.enginev4.AdsEnum;
import engine.app.fcm.GCMPreferences;
import engine.app.listener.AppFullAdsCloseListner;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnBannerAdsIdLoaded;
import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import engine.app.serviceprovider.AdMobFailureListener;
import engine.app.serviceprovider.AppLovinAdViewListener;
import engine.app.serviceprovider.InitializationListener;
import engine.app.serviceprovider.Utils;
import referral.ReferralHolder;
import reward.RewardHolder;
import reward.RewardedCallback;

/**
 * The engine's facade for every ad. Each format walks its provider list from Slave in order; a
 * provider that fails hands on to the next (the *Listener classes of this package carry the
 * state). Nothing is loaded or shown once the user has purchased.
 */
public class AHandler {
    /**
     * The one object getInstance hands out; static loaders reach it again through getInstance()
     * when they start follow-up loads from callbacks.
     */
    private static AHandler instance;
    /**
     * The application the lifecycle callback was registered on; being static, it outlives single
     * calls, so a second registration on the same application is skipped.
     */
    private static Application callbackApplication;
    /**
     * Wrapper around banner views, set and read by the listener classes through setBannerLayout
     * and getBannerLayout; addAdView moves it in place of the bare ad view.
     */
    private BannerLayout bannerLayout;
    /**
     * Counts navigation calls for the interval check in showFullAds; it lives as long as the
     * handler and is never reset here.
     */
    private int navigationCount;
    /**
     * Made with the application context, so it does not keep the first activity alive.
     */
    private ReferralHolder engine;
    /**
     * Written by each showRewardedVideoOrFullAds call and read only when that request runs out of
     * rewarded providers; a later request overwrites it.
     */
    private static boolean rewardedFallbackToFullAds;

    /**
     * Creates the handler on first call, checking again inside the lock so two threads racing the
     * first call still end up with one object.
     */
    public static AHandler getInstance() {
        if (instance == null) {
            synchronized (AHandler.class) {
                if (instance == null) instance = new AHandler();
            }
        }
        return instance;
    }

    /**
     * Starts the engine once per process: follows the app's activities (for app-open ads) and
     * applies the remote config (cached or bundled at once, then asks the engine backend).
     */
    private void initServices(Activity activity) {
        // The referral holder is made once per handler, on the first request from any screen.
        if (engine == null) engine = new ReferralHolder(activity.getApplicationContext());
        Application application = activity.getApplication();
        // Registration happens once per application object; without this check every screen's ad
        // request would add another callback, and each lifecycle event would run the app-open
        // logic several times.
        if (callbackApplication != application) {
            callbackApplication = application;
            application.registerActivityLifecycleCallbacks(new EngineActivityCallback());
        }
    }

    // ---- banners and natives -------------------------------------------------------------

    private static LinearLayout newContainer(Activity activity) {
        // Centred, full width and as tall as its content; callers can lay it out before any ad
        // answers, and it stays empty until a listener fills it or nextProvider hides it.
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * Each public view getter starts at the first provider with a new ProviderState and returns
     * the empty container.
     */
    public View getBannerHeader(Activity activity, String screen) {
        initServices(activity);
        LinearLayout container = newContainer(activity);
        loadHeaderBanner(this, activity, screen, new ProviderState(), container);
        return container;
    }

    /**
     * The listener learns up front whether a footer banner can appear: failure when purchased or
     * when the config lists no large-banner providers, otherwise a go-ahead.
     */
    public View getBannerFooter(Activity activity, String screen, OnBannerAdsIdLoaded listener) {
        initServices(activity);
        LinearLayout container = newContainer(activity);
        if (Slave.hasPurchased(activity) || Slave.LARGE_BANNER_providers.isEmpty()) {
            listener.onBannerFailToLoad();
        } else {
            listener.loadandshowBannerAds();
        }
        // The load starts in either case; when it cannot run, nextProvider hides the container.
        loadLargeBanner(this, activity, screen, new ProviderState(), container);
        return container;
    }

    /**
     * Same large-banner chain as the footer, without the up-front signal to a listener.
     */
    public View getBannerLargeTutorial(Activity activity, String screen) {
        initServices(activity);
        LinearLayout container = newContainer(activity);
        loadLargeBanner(this, activity, screen, new ProviderState(), container);
        return container;
    }

    public View getBannerRectangle(Activity activity, String screen) {
        initServices(activity);
        LinearLayout container = newContainer(activity);
        loadRectangleBanner(this, activity, screen, new ProviderState(), container);
        return container;
    }

    public View getNativeLarge(Activity activity, String screen) {
        initServices(activity);
        LinearLayout container = newContainer(activity);
        loadNativeLarge(this, activity, new ProviderState(), container);
        return container;
    }

    /** Puts an ad view (or the banner layout that wraps it) into its container. */
    static void addAdView(AHandler handler, ViewGroup container, View view) {
        View child = view;
        // When the ad already sits inside the banner layout, the wrapper is moved so the ad keeps
        // its frame.
        if (handler.bannerLayout != null && view.getParent() == handler.bannerLayout) child = handler.bannerLayout;
        // Already in this container: returning here avoids removeAllViews, which would take the ad
        // itself out.
        if (child.getParent() == container) return;
        // A view can have only one parent, and addView throws IllegalStateException for a child
        // that still has one, so it is detached first.
        if (child.getParent() instanceof ViewGroup) ((ViewGroup) child.getParent()).removeView(child);
        container.removeAllViews();
        container.addView(child);
        // Shown again because nextProvider may have hidden this container after an earlier chain
        // ran out.
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Accessors for this package's listener classes, which cannot reach the private field.
     */
    static BannerLayout getBannerLayout(AHandler handler) {
        return handler.bannerLayout;
    }

    static void setBannerLayout(AHandler handler, BannerLayout layout) {
        handler.bannerLayout = layout;
    }

    /** The provider at state.index, or null (and the container hidden) when none is to be asked. */
    private static AdsProviders nextProvider(Activity activity, ArrayList<AdsProviders> providers, ProviderState state, ViewGroup container) {
        // Example: with two providers, index 0 and 1 return them, and index 2 hides the container
        // and returns null, which ends the chain; a purchase ends it at any index.
        if (Slave.hasPurchased(activity) || state.index >= providers.size()) {
            if (container != null) container.setVisibility(View.GONE);
            return null;
        }
        return providers.get(state.index);
    }

    static void loadHeaderBanner(AHandler handler, Activity activity, String screen, ProviderState state, ViewGroup container) {
        AdsProviders provider = nextProvider(activity, Slave.TOP_BANNER_providers, state, container);
        // The listener gets the same state, handler and screen, so a failure can call this loader
        // again for the next provider.
        if (provider != null) loadBanner(activity, screen, provider, new BannerAdListener(activity, container, state, handler, screen, 2));
    }

    static void loadLargeBanner(AHandler handler, Activity activity, String screen, ProviderState state, ViewGroup container) {
        AdsProviders provider = nextProvider(activity, Slave.LARGE_BANNER_providers, state, container);
        if (provider != null) loadBanner(activity, screen, provider, new BannerAdListener(activity, container, state, handler, screen, 0));
    }

    static void loadRectangleBanner(AHandler handler, Activity activity, String screen, ProviderState state, ViewGroup container) {
        AdsProviders provider = nextProvider(activity, Slave.RECTANGLE_BANNER_providers, state, container);
        // Passes the position rather than the provider; loadRectangle reads the same entry back
        // from RECTANGLE_BANNER_providers.
        if (provider != null) loadRectangle(activity, screen, state.index, new BannerAdListener(activity, container, state, handler, screen, 1));
    }

    /**
     * Large natives walk NATIVE_LARGE_providers with large set; the four loaders below all walk
     * NATIVE_MEDIUM_providers with large false and differ only in the number given to
     * NativeAdListener2.
     */
    static void loadNativeLarge(AHandler handler, Activity activity, ProviderState state, ViewGroup container) {
        AdsProviders provider = nextProvider(activity, Slave.NATIVE_LARGE_providers, state, container);
        if (provider != null) loadNative(activity, provider, true, new NativeAdListener2(activity, container, state, handler, 1));
    }

    static void loadNativeMedium(AHandler handler, Activity activity, ProviderState state, ViewGroup container) {
        AdsProviders provider = nextProvider(activity, Slave.NATIVE_MEDIUM_providers, state, container);
        if (provider != null) loadNative(activity, provider, false, new NativeAdListener2(activity, container, state, handler, 3));
    }

    static void loadNativeRectangle(AHandler handler, Activity activity, ProviderState state, ViewGroup container) {
        AdsProviders provider = nextProvider(activity, Slave.NATIVE_MEDIUM_providers, state, container);
        if (provider != null) loadNative(activity, provider, false, new NativeAdListener2(activity, container, state, handler, 0));
    }

    static void loadNativeGrid(AHandler handler, Activity activity, ProviderState state, ViewGroup container) {
        AdsProviders provider = nextProvider(activity, Slave.NATIVE_MEDIUM_providers, state, container);
        if (provider != null) loadNative(activity, provider, false, new NativeAdListener2(activity, container, state, handler, 2));
    }

    static void loadNativeSmall(AHandler handler, Activity activity, ProviderState state, ViewGroup container) {
        AdsProviders provider = nextProvider(activity, Slave.NATIVE_MEDIUM_providers, state, container);
        if (provider != null) loadNative(activity, provider, false, new NativeAdListener2(activity, container, state, handler, 4));
    }

    // ---- full-screen ads -----------------------------------------------------------------

    /** The "full_ads_type" the splash hands on: the launch ad is shown by the launch router. */
    public String getFullSplash() {
        // A constant, the same for every call.
        return "Launch";
    }

    /** Launch: loads (or takes the preloaded) launch ad and shows it; closeListener goes on after. */
    public void handle_launch_For_FullAds(Activity activity, String screen, AppFullAdsCloseListner closeListener) {
        initServices(activity);
        // Purchased or offline: the close listener is called at once, so the launch flow goes on
        // without waiting for an ad.
        if (Slave.hasPurchased(activity) || !Utils.isNetworkConnected(activity)) {
            closeListener.onFullAdClosed();
            return;
        }
        // A new state starts at the first launch provider.
        loadFullAdsOnLaunch(new ProviderState(), activity, this, closeListener, screen);
    }

    /** Onboarding (tutorial): shows the onboarding ad; closeListener goes on after. */
    public void showFullAdsOnLaunchTutorial(Activity activity, String screen, AppFullAdsCloseListner closeListener) {
        initServices(activity);
        if (Slave.hasPurchased(activity) || !Utils.isNetworkConnected(activity)) {
            closeListener.onFullAdClosed();
            return;
        }
        loadOnBoardingFullAdsOnLaunch(new ProviderState(), activity, this, closeListener, screen);
    }

    /** Preloads the onboarding ad that showFullAdsOnLaunchTutorial shows later. */
    public void cacheOnBoardingFullAd(Activity activity, String tag, OnCacheFullAdLoaded listener) {
        initServices(activity);
        // On purchase the listener hears a failure at once; otherwise the loader is given only the
        // tag, which becomes the load's analytics id.
        if (Slave.hasPurchased(activity)) {
            if (listener != null) listener.onCacheFullAdFailed();
            return;
        }
        loadOnBoardingCacheFullAds(new ProviderState(), activity, this, tag);
    }

    /** Preloads the launch ad; listener hears when one is ready. */
    public static void showFullAdsOnLaunch(AHandler handler, Activity activity, OnCacheFullAdLoaded listener) {
        // Static and taking the handler, but the same steps as the instance methods;
        // "LAUNCH_CACHE_" prefixes the load's analytics event.
        handler.initServices(activity);
        if (Slave.hasPurchased(activity)) {
            if (listener != null) listener.onCacheFullAdFailed();
            return;
        }
        loadLaunchCacheFullAds(new ProviderState(), activity, handler, listener, "LAUNCH_CACHE_");
    }

    /** Navigation: every FULL_ADS_nevigation-th call shows the preloaded full-screen ad. */
    public void showFullAds(Activity activity, String pageId, String eventId, Boolean forced) {
        initServices(activity);
        if (Slave.hasPurchased(activity)) return;
        // Read from config on every call; for example every=3 skips calls 1 and 2 and shows on
        // calls 3, 6 and 9.
        int every = Utils.getStringtoInt(Slave.FULL_ADS_nevigation);
        // Because of short-circuiting, the counter advances only when not forced and the interval
        // is positive; forced calls neither count nor wait, and an interval of zero or less shows
        // nothing unless forced.
        if (!Boolean.TRUE.equals(forced) && (every <= 0 || ++navigationCount % every != 0)) return;
        // The event name is pageId followed by eventId.
        AppAnalyticsKt.logGAEvents(activity, pageId + eventId);
        // Shows only an ad that is already preloaded; when none is waiting, showFull fails this
        // call and starts a load for the next one.
        showFullAds(new ProviderState(), activity, this, pageId);
    }

    public static void showAd(AHandler handler, Activity activity) {
        // A forced show with page id "FORCE_" and an empty event suffix.
        handler.showFullAds(activity, "FORCE_", "", true);
    }

    static void handleFullAdsClosed(AHandler handler, Activity activity, AppFullAdsCloseListner listener) {
        // The listener may be null. This runs both after an ad closes and when a launch chain runs
        // out, so the caller's flow always goes on.
        if (listener != null) listener.onFullAdClosed();
        // The next navigation ad is preloaded under "NAVIGATION_CACHE_" from the first provider.
        loadNavigationCacheFullAds(new ProviderState(), activity, handler, "NAVIGATION_CACHE_");
    }

    private static AdsProviders nextFullProvider(Activity activity, ArrayList<AdsProviders> providers, ProviderState state) {
        // Full-screen chains count with state.attempts, not state.index as banners and natives do;
        // a purchase or an exhausted list returns null.
        if (Slave.hasPurchased(activity) || state.attempts >= providers.size()) return null;
        return providers.get(state.attempts);
    }

    static void loadFullAdsOnLaunch(ProviderState state, Activity activity, AHandler handler, AppFullAdsCloseListner listener, String id) {
        AdsProviders provider = nextFullProvider(activity, Slave.LAUNCH_FULL_ADS_providers, state);
        // Launch and onboarding chains that run out still close through handleFullAdsClosed, so
        // the screen waiting on them is released.
        if (provider == null) {
            handleFullAdsClosed(handler, activity, listener);
            return;
        }
        loadAndShowFull(activity, id, provider, new LaunchFullAdsListener(state, activity, handler, listener, id));
    }

    static void loadOnBoardingFullAdsOnLaunch(ProviderState state, Activity activity, AHandler handler, AppFullAdsCloseListner listener, String id) {
        AdsProviders provider = nextFullProvider(activity, Slave.SUGGESTED_ADS_providers, state);
        if (provider == null) {
            handleFullAdsClosed(handler, activity, listener);
            return;
        }
        loadAndShowFull(activity, id, provider, new OnBoardingFullAdsListener(state, activity, handler, listener, id));
    }

    static void loadLaunchCacheFullAds(ProviderState state, Activity activity, AHandler handler, OnCacheFullAdLoaded listener, String id) {
        AdsProviders provider = nextFullProvider(activity, Slave.LAUNCH_FULL_ADS_providers, state);
        // Of the preload chains, only the launch one tells its listener that it ran out; the
        // onboarding, navigation, force and show chains below end silently.
        if (provider == null) {
            if (listener != null) listener.onCacheFullAdFailed();
            return;
        }
        loadFull(activity, id, provider, new LaunchCacheFullAdsListener(state, activity, handler, listener, id));
    }

    static void loadOnBoardingCacheFullAds(ProviderState state, Activity activity, AHandler handler, String id) {
        AdsProviders provider = nextFullProvider(activity, Slave.SUGGESTED_ADS_providers, state);
        if (provider != null) loadFull(activity, id, provider, new OnBoardingCacheFullAdsListener(state, activity, handler, id));
    }

    static void loadNavigationCacheFullAds(ProviderState state, Activity activity, AHandler handler, String id) {
        AdsProviders provider = nextFullProvider(activity, Slave.FULL_ADS_providers, state);
        if (provider != null) loadFull(activity, id, provider, new NavigationCacheFullAdsListener(state, activity, handler, id));
    }

    static void loadForceFullAds(ProviderState state, Activity activity, AHandler handler, String id) {
        AdsProviders provider = nextFullProvider(activity, Slave.FULL_ADS_providers, state);
        // Loads and shows in one go; this is the rewarded fallback's path.
        if (provider != null) loadAndShowFull(activity, id, provider, new ForceFullAdsListener(state, activity, handler, id));
    }

    static void showFullAds(ProviderState state, Activity activity, AHandler handler, String id) {
        AdsProviders provider = nextFullProvider(activity, Slave.FULL_ADS_providers, state);
        if (provider != null) showFull(activity, id, provider, new ShowFullAdsListener(state, activity, handler, id));
    }

    // ---- app-open ads --------------------------------------------------------------------

    static void loadNavigationCacheOpenAds(ProviderState state, Activity activity, AHandler handler) {
        // Preloads an app-open ad into the cache; loadAppOpenAds below shows one, loading first
        // when none is waiting.
        AdsProviders provider = nextFullProvider(activity, Slave.APP_OPEN_ADS_providers, state);
        if (provider != null) loadAppOpen(activity, provider, new NavigationCacheOpenAdsListener(state, activity, handler));
    }

    static void loadAppOpenAds(ProviderState state, Activity activity, AHandler handler, AppFullAdsListener listener) {
        AdsProviders provider = nextFullProvider(activity, Slave.APP_OPEN_ADS_providers, state);
        if (provider != null) showAppOpen(activity, provider, new AppOpenAdsListener(state, activity, handler, listener));
    }

    /** Shows the app-open ad (loading one first if none is ready) when the app comes back. */
    public void showAppOpenAd(Activity activity) {
        // Purchased or offline: no app-open ad. The listener passed on is null, so nobody hears
        // how the chain ends.
        if (Slave.hasPurchased(activity) || !Utils.isNetworkConnected(activity)) return;
        loadAppOpenAds(new ProviderState(), activity, this, null);
    }

    // ---- rewarded ads --------------------------------------------------------------------

    /** Preloads a rewarded ad; callback hears when it is ready. */
    public void cacheNavigationRewardedAds(Activity activity, RewardedCallback callback) {
        initServices(activity);
        // A purchase ends this chain through nextFullProvider.
        loadNavigationCacheRewardedAds(new ProviderState(), callback, activity, this);
    }

    /** Shows a rewarded ad; adapter hears whether the reward was earned. */
    public void showRewardedVideoOrFullAds(Activity activity, String tag, Boolean fallbackToFullAds, RewardAdapter adapter) {
        initServices(activity);
        // Null counts as false.
        rewardedFallbackToFullAds = Boolean.TRUE.equals(fallbackToFullAds);
        // RewardHolder pairs the tag with the adapter, so the chain's listeners and the show
        // callbacks can report back to it.
        loadRewardedAds(new ProviderState(), new RewardHolder(tag, adapter), activity, this);
    }

    static void loadNavigationCacheRewardedAds(ProviderState state, RewardedCallback callback, Activity activity, AHandler handler) {
        AdsProviders provider = nextFullProvider(activity, Slave.REWARDED_VIDEO_providers, state);
        if (provider != null) loadRewarded(activity, provider, new NavigationCacheRewardedAdsListener(state, callback, activity, handler));
    }

    static void loadRewardedAds(ProviderState state, RewardHolder holder, Activity activity, AHandler handler) {
        AdsProviders provider = nextFullProvider(activity, Slave.REWARDED_VIDEO_providers, state);
        if (provider == null) {
            // With no rewarded provider left the adapter is told of the failure; a purchase also
            // makes nextFullProvider return null, so this branch runs then too.
            holder.adapter.onAdFailed();
            // The fallback is a full-screen ad from FULL_ADS_providers, starting at its first
            // provider under the same tag; it grants no reward.
            if (rewardedFallbackToFullAds) loadForceFullAds(new ProviderState(), activity, handler, holder.tag);
            return;
        }
        showRewarded(activity, provider, holder, new RewardedAdsListener(state, holder, activity, handler));
    }

    // ---- billing pages -------------------------------------------------------------------

    /** Whether the launch router opens the billing page. */
    public boolean isBillingPage(Activity activity) {
        // Only the config text "true", in any case, opens the page.
        return !Slave.hasPurchased(activity) && "true".equalsIgnoreCase(Slave.INAPP_LAUNCH_BILLING_PAGE);
    }

    /** The billing page (theme per Slave.INAPP_PAGE_THEME); fromSplash "true" hides its back arrow. */
    public Intent getShowRemoveAdsPrompt(Context context, String fromSplash, String pageId) {
        // Theme "2" picks the second page class; any other value picks the first.
        String page = "2".equals(Slave.INAPP_PAGE_THEME)
                ? "engine.app.inapp.BillingListActivitytheme2" : "engine.app.inapp.BillingListActivitytheme1";
        // The activity is named by a string, so no compile-time reference to it is needed; the
        // back arrow is hidden only for exactly "true", case-sensitive, unlike isBillingPage.
        return new Intent().setClassName(context, page)
                .putExtra("FromSplash", fromSplash)
                .putExtra("Billing_PageId", pageId)
                .putExtra("isShowBackArrow", !"true".equals(fromSplash));
    }

    public void showRemoveAdsPrompt(Activity activity, String pageId) {
        // Passes "false" for fromSplash, so the back arrow shows.
        activity.startActivity(getShowRemoveAdsPrompt(activity, "false", pageId));
    }

    // ---- launch and background start ------------------------------------------------------

    /** The main screen is up: remember it for notification clicks and preload the next ads. */
    public void v2CallonAppLaunch(Activity activity, String screen) {
        initServices(activity);
        // Stores this screen's class name in preferences.
        new GCMPreferences(activity).setDashboardName(activity.getClass().getName());
        // screen becomes the analytics id of the navigation preload.
        loadNavigationCacheFullAds(new ProviderState(), activity, this, screen);
        loadNavigationCacheOpenAds(new ProviderState(), activity, this);
    }

    /** Started from a notification, straight into the main screen. */
    public void v2CallOnBGLaunch(Activity activity) {
        // Only starts the engine; nothing is preloaded on this path.
        initServices(activity);
    }

    // ---- exit page "games" link ------------------------------------------------------------

    /** The games link for that page ("" when the page shows none). */
    public String getGameServicesSlaveValue(String pageId) {
        // Pages that are not listed get "" instead of the link.
        return is_page_id(pageId) ? Slave.game_ads_responce_link : "";
    }

    /** Whether the config lists pageId (comma-separated) among the pages with a games link. */
    public boolean is_page_id(String pageId) {
        // Example: with "EXIT, home" configured, is_page_id("HOME") is true, since each entry is
        // trimmed and compared ignoring case.
        for (String page : Slave.game_ads_responce_page_id.split(",")) {
            if (page.trim().equalsIgnoreCase(pageId)) return true;
        }
        return false;
    }

    public boolean isGameShow() {
        // Needs both the status flag ("true", any case) and a non-empty link.
        return "true".equalsIgnoreCase(Slave.game_ads_responce_status) && !Slave.game_ads_responce_link.isEmpty();
    }

    public boolean is_game_title() {
        return !Slave.game_ads_responce_title.isEmpty();
    }

    public boolean is_game_click_link() {
        return !Slave.game_ads_responce_link.isEmpty();
    }

    public static void openGameUrl(Activity activity, String page) {
        // Logs GAME_CLICK_ plus the page before opening the configured link.
        AppAnalyticsKt.logGAEvents(activity, "GAME_CLICK_" + page);
        Utils.openUrl(new Utils(), Slave.game_ads_responce_link, activity);
    }

    // ---- provider dispatch: provider_id picks the network loader -------------------------------
    // AdMob (every format) and AppLovin MAX (banners) are the networks served here, through their
    // stand-ins; other provider ids fail, so the next provider in the list is asked.

    private static final String ADMOB_BANNER = "Admob_Banner";
    /**
     * provider_id must equal one of these strings exactly, case included; any other id makes the
     * matching loader report a failure so the chain moves on.
     */
    private static final String ADMOB_BANNER_LARGE = "Admob_Banner_Large";
    private static final String ADMOB_BANNER_RECTANGLE = "Admob_Banner_Rectangle";
    private static final String ADMOB_NATIVE = "Admob_Native";
    private static final String ADMOB_FULL_ADS = "Admob_FullAds";
    private static final String ADMOB_OPEN_ADS = "Admob_OpenAds";
    private static final String ADMOB_REWARDED = "Admob_Rewarded";

    // The loaded full-screen ads waiting to be shown, one per kind.
    private static InterstitialAd cachedFullAd;
    /**
     * Static, so one waiting ad per kind is shared by every caller; loaders return early while one
     * waits, and shows take it and set the field to null.
     */
    private static AppOpenAd cachedOpenAd;
    private static RewardedAd cachedRewardedAd;

    private static boolean startAdMob(Activity activity, AdsProviders provider, String providerId) {
        // A mismatch returns false without touching the SDK so the caller can report failure; a
        // match initializes the SDK on every request.
        if (!providerId.equals(provider.provider_id)) return false;
        MobileAds.initialize(activity, new InitializationListener(0));
        return true;
    }

    private static final String MAX_BANNER = "ApplovinMax_Mediation_Banner";
    private static final String MAX_BANNER_RECTANGLE = "ApplovinMax_Mediation_Banner_Rect";

    private static void loadBanner(Activity activity, String screen, AdsProviders provider, adlistener.AdListener2 listener) {
        // MAX is checked first; for AdMob the id also decides the size.
        if (MAX_BANNER.equals(provider.provider_id)) {
            loadMaxBanner(activity, provider.ad_id, MaxAdFormat.BANNER, listener, null);
            return;
        }
        // Example: "Admob_Banner_Large" gives LARGE_BANNER and "Admob_Banner" gives BANNER; any
        // other id is checked against "Admob_Banner", fails, and the listener hears "No loader
        // for" that id.
        boolean large = ADMOB_BANNER_LARGE.equals(provider.provider_id);
        if (!startAdMob(activity, provider, large ? ADMOB_BANNER_LARGE : ADMOB_BANNER)) {
            listener.onAdFailed(AdsEnum.ADS_ADMOB, "No loader for " + provider.provider_id);
            return;
        }
        loadAdMobBanner(activity, screen, provider.ad_id, large ? AdSize.LARGE_BANNER : AdSize.BANNER, listener);
    }

    private static void loadRectangle(Activity activity, String screen, int position, adlistener.AdListener2 listener) {
        AdsProviders provider = Slave.RECTANGLE_BANNER_providers.get(position);
        if (MAX_BANNER_RECTANGLE.equals(provider.provider_id)) {
            // The cast holds because loadRectangleBanner always passes a BannerAdListener; its
            // container takes the MAX rectangle while it loads.
            loadMaxBanner(activity, provider.ad_id, MaxAdFormat.MREC, listener, ((BannerAdListener) listener).container);
            return;
        }
        if (!startAdMob(activity, provider, ADMOB_BANNER_RECTANGLE)) {
            listener.onAdFailed(AdsEnum.ADS_ADMOB, "No loader for " + provider.provider_id);
            return;
        }
        loadAdMobBanner(activity, screen, provider.ad_id, AdSize.MEDIUM_RECTANGLE, listener);
    }

    private static void loadAdMobBanner(Activity activity, String screen, String adId, AdSize size, adlistener.AdListener2 listener) {
        // A null or blank id fails before any view is made; the id is trimmed before use.
        if (adId == null || adId.trim().isEmpty()) {
            listener.onAdFailed(AdsEnum.ADS_ADMOB, "Banner Id null");
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adId.trim());
        adView.setAdSize(size);
        // This is the serviceprovider listener, not this package's BannerAdListener of the same
        // name; it gets the view and forwards results to the chain's listener.
        adView.setAdListener(new engine.app.serviceprovider.BannerAdListener(activity, adView, screen, listener));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** A MAX rectangle sits in its container while it loads (its listener leaves it there). */
    private static void loadMaxBanner(Activity activity, String adId, MaxAdFormat format, adlistener.AdListener2 listener, ViewGroup container) {
        if (adId == null || adId.trim().isEmpty()) {
            listener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, "Banner Id null");
            return;
        }
        MaxAdView adView = new MaxAdView(adId.trim(), format, activity);
        // Only rectangles pass a container; a MAX banner's view reaches the chain through
        // AppLovinAdViewListener.
        if (container != null) addAdView(getInstance(), container, adView);
        adView.setListener(new AppLovinAdViewListener(adView, listener));
        adView.loadAd();
    }

    private static void loadNative(Activity activity, AdsProviders provider, boolean large, adlistener.AdListener2 listener) {
        // startAdMob runs first, so a matching provider with a blank id still initializes the SDK
        // before failing.
        if (!startAdMob(activity, provider, ADMOB_NATIVE) || provider.ad_id == null || provider.ad_id.trim().isEmpty()) {
            listener.onAdFailed(AdsEnum.ADS_ADMOB, "No loader for " + provider.provider_id);
            return;
        }
        new AdLoader.Builder(activity, provider.ad_id.trim())
                .forNativeAd(nativeAd -> {
                    // The native view is built in code from a single text view that shows the
                    // headline, a newline and the body.
                    NativeAdView adView = new NativeAdView(activity);
                    TextView headline = new TextView(activity);
                    headline.setText(nativeAd.getHeadline() + "\n" + nativeAd.getBody());
                    headline.setGravity(Gravity.CENTER);
                    headline.setBackgroundColor(Color.rgb(240, 230, 200));
                    // Minimum height in dp converted to pixels: at density 2.0 that is 500 px for
                    // large and 240 px otherwise.
                    headline.setMinHeight((int) ((large ? 250 : 120) * activity.getResources().getDisplayMetrics().density));
                    adView.addView(headline);
                    // The headline is registered as the ad's asset view before setNativeAd
                    // attaches the ad.
                    adView.setHeadlineView(headline);
                    adView.setNativeAd(nativeAd);
                    // The chain's listener receives the finished view; placing it is the
                    // listener's job.
                    listener.onViewReady(adView);
                })
                .withAdListener(new AdMobFailureListener(listener instanceof NativeAdListener2 ? (NativeAdListener2) listener : null, 1))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private static void loadFull(Activity activity, String id, AdsProviders provider, AppFullAdsListener listener) {
        if (!startAdMob(activity, provider, ADMOB_FULL_ADS)) {
            listener.onFullAdFailed(AdsEnum.FULL_ADS_ADMOB, "No loader for " + provider.provider_id);
            return;
        }
        // A waiting interstitial counts as loaded, so no second request is made and no request
        // event is logged.
        if (cachedFullAd != null) {
            listener.onFullAdLoaded();
            return;
        }
        // A null ad id is sent as "".
        InterstitialAd.load(activity, provider.ad_id == null ? "" : provider.ad_id.trim(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Stored before the listener runs, so a show started from onFullAdLoaded finds it.
                cachedFullAd = ad;
                // The event name is the id, then the full-ads and request constants.
                AppAnalyticsKt.logGAEvents(activity, id + EngineAnalyticsConstant.Companion.getFULL_ADS() + EngineAnalyticsConstant.Companion.getREQUEST());
                listener.onFullAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                listener.onFullAdFailed(AdsEnum.FULL_ADS_ADMOB, error.getMessage());
            }
        });
    }

    /** Shows the loaded full-screen ad; without one it fails (and loads one for next time). */
    private static void showFull(Activity activity, String id, AdsProviders provider, AppFullAdsListener listener) {
        if (!startAdMob(activity, provider, ADMOB_FULL_ADS)) {
            listener.onFullAdFailed(AdsEnum.FULL_ADS_ADMOB, "No loader for " + provider.provider_id);
            return;
        }
        InterstitialAd ad = cachedFullAd;
        if (ad == null) {
            // With nothing waiting, this call fails, and a navigation preload starts from a new
            // state for the next show.
            listener.onFullAdFailed(AdsEnum.FULL_ADS_ADMOB, "Admob Interstitial null");
            loadFull(activity, id, provider, new NavigationCacheFullAdsListener(new ProviderState(), activity, getInstance(), id));
            return;
        }
        // Cleared before showing, so the same ad is never shown twice and the next loadFull makes
        // a new request.
        cachedFullAd = null;
        ad.setFullScreenContentCallback(fullScreenCallback(activity, id, AdsEnum.FULL_ADS_ADMOB, listener));
        ad.show(activity);
    }

    private static void loadAndShowFull(Activity activity, String id, AdsProviders provider, AppFullAdsListener listener) {
        loadFull(activity, id, provider, new AppFullAdsListener() {
            @Override
            public void onFullAdLoaded() {
                // The caller hears of the load first; showFull then takes the ad that loadFull
                // just stored or found waiting.
                listener.onFullAdLoaded();
                showFull(activity, id, provider, listener);
            }

            @Override
            public void onFullAdFailed(AdsEnum adsEnum, String msg) {
                listener.onFullAdFailed(adsEnum, msg);
            }

            @Override
            public void onFullAdClosed() {
                listener.onFullAdClosed();
            }
        });
    }

    private static FullScreenContentCallback fullScreenCallback(Activity activity, String id, AdsEnum adsEnum, AppFullAdsListener listener) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdImpression() {
                // The impression event uses the same id, ending in the impression constant.
                AppAnalyticsKt.logGAEvents(activity, id + EngineAnalyticsConstant.Companion.getFULL_ADS() + EngineAnalyticsConstant.Companion.getIMPRESSION());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onFullAdClosed();
                // Only interstitials preload the next one here; the app-open and rewarded close
                // listeners decide their own follow-up.
                if (adsEnum == AdsEnum.FULL_ADS_ADMOB) loadNavigationCacheFullAds(new ProviderState(), activity, getInstance(), id);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failure to show goes to the same listener method as a load failure.
                listener.onFullAdFailed(adsEnum, adError.getMessage());
            }
        };
    }

    private static void loadAppOpen(Activity activity, AdsProviders provider, AppFullAdsListener listener) {
        if (!startAdMob(activity, provider, ADMOB_OPEN_ADS)) {
            listener.onFullAdFailed(AdsEnum.FULL_OPEN_ADS_ADMOB, "No loader for " + provider.provider_id);
            return;
        }
        // Same cache rule as loadFull, without an analytics event.
        if (cachedOpenAd != null) {
            listener.onFullAdLoaded();
            return;
        }
        AppOpenAd.load(activity, provider.ad_id == null ? "" : provider.ad_id.trim(), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                cachedOpenAd = ad;
                listener.onFullAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                listener.onFullAdFailed(AdsEnum.FULL_OPEN_ADS_ADMOB, error.getMessage());
            }
        });
    }

    /** Shows the app-open ad, loading one first when none is waiting; a new one is loaded after. */
    private static void showAppOpen(Activity activity, AdsProviders provider, AppFullAdsListener listener) {
        loadAppOpen(activity, provider, new AppFullAdsListener() {
            @Override
            public void onFullAdLoaded() {
                // Taken and cleared before showing; loadAppOpen reports loaded only once an ad is
                // stored.
                AppOpenAd ad = cachedOpenAd;
                cachedOpenAd = null;
                listener.onFullAdLoaded();
                // Events for app-open ads use the fixed id "APP_OPEN_".
                ad.setFullScreenContentCallback(fullScreenCallback(activity, "APP_OPEN_", AdsEnum.FULL_OPEN_ADS_ADMOB, new AppFullAdsListener() {
                    @Override
                    public void onFullAdLoaded() {
                    }

                    @Override
                    public void onFullAdFailed(AdsEnum adsEnum, String msg) {
                        listener.onFullAdFailed(adsEnum, msg);
                    }

                    @Override
                    public void onFullAdClosed() {
                        listener.onFullAdClosed();
                        // After a close, a new chain preloads the next app-open ad with the same
                        // provider.
                        loadAppOpen(activity, provider, new NavigationCacheOpenAdsListener(new ProviderState(), activity, getInstance()));
                    }
                }));
                ad.show(activity);
            }

            @Override
            public void onFullAdFailed(AdsEnum adsEnum, String msg) {
                listener.onFullAdFailed(adsEnum, msg);
            }

            // The load step never closes anything, so this stays empty.
            @Override
            public void onFullAdClosed() {
            }
        });
    }

    public boolean isRewardedLoaded() {
        // True while a preloaded rewarded ad is waiting.
        return cachedRewardedAd != null;
    }

    private static void loadRewarded(Activity activity, AdsProviders provider, AppFullAdsListener listener) {
        if (!startAdMob(activity, provider, ADMOB_REWARDED)) {
            listener.onFullAdFailed(AdsEnum.ADS_REWARDED_ADMOB, "No loader for " + provider.provider_id);
            return;
        }
        // Same cache rule as the other loaders.
        if (cachedRewardedAd != null) {
            listener.onFullAdLoaded();
            return;
        }
        RewardedAd.load(activity, provider.ad_id == null ? "" : provider.ad_id.trim(), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                cachedRewardedAd = ad;
                listener.onFullAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                listener.onFullAdFailed(AdsEnum.ADS_REWARDED_ADMOB, error.getMessage());
            }
        });
    }

    /** Shows a rewarded ad (loading one first when none is waiting); holder hears the reward. */
    private static void showRewarded(Activity activity, AdsProviders provider, RewardHolder holder, AppFullAdsListener listener) {
        loadRewarded(activity, provider, new AppFullAdsListener() {
            @Override
            public void onFullAdLoaded() {
                // Taken and cleared, so a second request loads a new ad.
                RewardedAd ad = cachedRewardedAd;
                cachedRewardedAd = null;
                listener.onFullAdLoaded();
                ad.setFullScreenContentCallback(fullScreenCallback(activity, holder.tag, AdsEnum.ADS_REWARDED_ADMOB, new AppFullAdsListener() {
                    @Override
                    public void onFullAdLoaded() {
                    }

                    @Override
                    public void onFullAdFailed(AdsEnum adsEnum, String msg) {
                        // Only the adapter hears a show failure, through its toast; the chain's
                        // listener is not told.
                        holder.adapter.onAdFailed();
                    }

                    @Override
                    public void onFullAdClosed() {
                        // The adapter grants access only when onRewardEarned ran before the close;
                        // the chain's listener hears the close after that.
                        holder.adapter.onAdClosed();
                        listener.onFullAdClosed();
                    }
                }));
                // The reward callback only sets the adapter's flag; the grant itself happens on
                // close.
                ad.show(activity, reward -> holder.adapter.onRewardEarned());
            }

            @Override
            public void onFullAdFailed(AdsEnum adsEnum, String msg) {
                listener.onFullAdFailed(adsEnum, msg);
            }

            @Override
            public void onFullAdClosed() {
            }
        });
    }
}
