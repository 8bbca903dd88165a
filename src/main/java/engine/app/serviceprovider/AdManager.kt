/*
 * A multi-role class: the constructor used picks a role, recorded in mode, and fills three untyped
 * slots (payload, activeAd, listener) that each role casts to its own types. Companion methods
 * create and load AppLovin MAX banner and MREC views and report failures to an AdListener2.
 * Instance methods keep a MAX interstitial in activeAd, so loadInterstitial must run before
 * showInterstitial can show anything. The same slots also serve an NSFW label result handler, a
 * native-ad-loaded handler that inflates a layout chosen by mode, and a Hilt activity component
 * builder where activity() must come before build().
 */
package engine.app.serviceprovider

import adlistener.AdListener2
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.location.LocationManager
import android.util.Log
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdkUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.ml.vision.label.FirebaseVisionImageLabel
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import app.di.ActivityComponentImpl
import app.di.ActivityRetainedComponentImpl
import app.di.SingletonComponentImpl
import engine.app.adshandler.NativeAdListener2
import engine.app.enginev4.AdsEnum
import engine.app.listener.AppFullAdsListener
import kotlin.jvm.internal.Ref
import location.LocationState
import nsfw.NsfwResultCallback

/**
 * Implements three unrelated callback interfaces. Each callback casts the shared slots without
 * checking mode, so it only works on an instance made with the matching constructor.
 */
class AdManager : OnSuccessListener<Any?>, NativeAd.OnNativeAdLoadedListener,
    ActivityComponentBuilder
{
    companion object
    {
        // Shared instance created lazily by getInstance with the no-argument constructor, so it is
        // in mode 4.
        @JvmField
        var instance: AdManager? = null
        @JvmField
        var altInstance: AdManager? = null

        // Double-checked creation. The outer null test skips locking once the instance exists, and
        // the inner test stops two threads that both passed the first test from each creating one.
        // The lock is the ServiceEvent class object, not AdManager's.
        @JvmStatic
        fun getInstance(): AdManager
        {
            if (instance == null)
            {
                synchronized(ServiceEvent::class.java)
                {
                    if (instance == null)
                        instance = AdManager()
                }
            }
            return instance!!
        }

        // A null or empty id fails at once with "Banner Id null". Otherwise the view is created
        // and loaded but not returned; AppLovinAdViewListener is the only object given both the
        // view and adListener.
        @JvmStatic
        fun loadBanner(mActivity: Activity, bannerId: String?, adListener: AdListener2)
        {
            val ads_type = AdsEnum.ADS_APPLOVIN_MAX
            if (bannerId != null && bannerId != "")
            {
                // banner creation
                val adView = MaxAdView(bannerId.trim(), MaxAdFormat.BANNER, mActivity)
                // If attaching the listener throws, the failure is reported but execution goes on,
                // so the view is still sized and loadAd is still called.
                try
                {
                    adView.setListener(AppLovinAdViewListener(adView, adListener))
                } catch (ex: Exception)
                {
                    adListener.onAdFailed(ads_type, ex.message)
                    ex.printStackTrace()
                }

                // Adaptive banner height in dp for this activity, converted to pixels. Width -1 is
                // MATCH_PARENT, so the banner spans its container.
                val heightPx = AppLovinSdkUtils.dpToPx(
                    mActivity,
                    MaxAdFormat.BANNER.getAdaptiveSize(mActivity).getHeight()
                )

                // banner Sizes
                adView.setLayoutParams(FrameLayout.LayoutParams(-1, heightPx))
                adView.setExtraParameter("adaptive_banner", "true")
                adView.setBackgroundColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.applovin_sdk_xmlTextColor
                    )
                )
                // load ad
                adView.loadAd()
            } else
            {
                adListener.onAdFailed(ads_type, "Banner Id null")
            }
        }

        // Same flow as loadBanner, but with the MREC format, a fixed size and a different
        // background colour.
        @JvmStatic
        fun loadMrec(mActivity: Activity, bannerId: String?, adListener: AdListener2)
        {
            val ads_type = AdsEnum.ADS_APPLOVIN_MAX
            if (bannerId != null && bannerId != "")
            {
                // banner creation
                val adView = MaxAdView(bannerId.trim(), MaxAdFormat.MREC, mActivity)
                try
                {
                    adView.setListener(AppLovinAdViewListener(adView, adListener))
                } catch (ex: Exception)
                {
                    adListener.onAdFailed(ads_type, ex.message)
                    ex.printStackTrace()
                }
                // Despite the names, both values are pixels. At density 2.0 the view becomes 600
                // by 500 px.
                val mrecWidthDp = AppLovinSdkUtils.dpToPx(mActivity, 300)
                val mrecHeightDp = AppLovinSdkUtils.dpToPx(mActivity, 250)

                // banner Sizes
                adView.setLayoutParams(FrameLayout.LayoutParams(mrecWidthDp, mrecHeightDp))
                adView.setBackgroundColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.applovin_sdk_checkmarkColor
                    )
                )
                // load ad
                adView.loadAd()
            } else
            {
                adListener.onAdFailed(ads_type, "Banner Id null")
            }
        }
    }


    // Each call replaces activeAd with a new interstitial and drops any earlier one. isRetry is
    // passed unchanged to AdsProviderHandler. A null or empty id reports failure and leaves
    // activeAd as it was.
    fun loadInterstitial(
        mActivity: Activity,
        adListener: AppFullAdsListener,
        interstitialAdId: String?,
        isRetry: Boolean
    )
    {
        val ads_type: AdsEnum = AdsEnum.FULL_ADS_APPLOVIN_MAX
        if (interstitialAdId != null && interstitialAdId != "")
        {
            // interstitial creation
            activeAd = MaxInterstitialAd(interstitialAdId.trim(), mActivity)
            // A failure here is reported, but loadAd below still runs.
            try
            {
                (activeAd as MaxInterstitialAd).setListener(
                    AdsProviderHandler(
                        activeAd as MaxInterstitialAd, adListener, isRetry
                    )
                )
            } catch (ex: Exception)
            {
                ex.printStackTrace()
                adListener.onFullAdFailed(ads_type, ex.message)
            }
            // load ad
            (activeAd as MaxInterstitialAd).loadAd()
        } else
        {
            adListener.onFullAdFailed(ads_type, "FUll ads id null")
        }
    }

    // If the stored ad is ready, it is shown. Otherwise activeAd is cleared, a new load starts
    // only when isRetry is false, and failure is reported straight away in both cases. So the
    // caller gets onFullAdFailed even while that new load is pending.
    fun showInterstitial(
        activity: Activity,
        ads: AppFullAdsListener,
        interstitialAdId: String?,
        isRetry: Boolean
    )
    {
        // A null activeAd gives null here. A non-interstitial object in activeAd, such as the
        // FloatRef of a mode 6 instance, throws ClassCastException.
        val myAd = activeAd as MaxInterstitialAd?
        val ads_type: AdsEnum = AdsEnum.FULL_ADS_APPLOVIN_MAX
        if (myAd != null && myAd.isReady)
        {
            (activeAd as MaxInterstitialAd).showAd()
            // The listener is replaced only after showAd, with the retry flag forced to true
            // whatever isRetry was.
            try
            {
                val myAds = activeAd as MaxInterstitialAd
                myAds.setListener(AdsProviderHandler(myAds, ads, true))
            } catch (ex: Exception)
            {
                ex.printStackTrace()
                ads.onFullAdFailed(ads_type, ex.message)
            }
        } else
        {
            // Drops a not-ready ad so a later show does not pick it up again.
            activeAd = null
            if (!isRetry) loadInterstitial(activity, ads, interstitialAdId, false)
            ads.onFullAdFailed(ads_type, "Ads is null")
        }
    }


    // Mode 6 handler. It expects p0 to be a label list, payload the scanned Bitmap, listener the
    // NsfwResultCallback and activeAd the FloatRef threshold. Only the first label is inspected.
    override fun onSuccess(p0: Any?)
    {
        // These casts sit outside the try, so wrong or null slots throw out of onSuccess instead
        // of reaching the callback.
        var result: List<*> = p0 as List<*>
        var bitmap: Bitmap = payload as Bitmap
        var callback: NsfwResultCallback = listener as NsfwResultCallback
        try {
            // An empty list throws here; the catch below then reports false with confidence 0.
            val classification = result[0] as FirebaseVisionImageLabel
            val concept = classification.text
            // With threshold 0.7: "nude" at 0.8 gives true. "nonnude" at 0.2 gives true, since 0.2
            // < 0.3. "nonnude" at 0.5 gives false. Any other label text gives false with
            // confidence 0.
            when (concept) {
                "nude" -> {
                    val threshold = (activeAd as Ref.FloatRef).element
                    if (classification.confidence > threshold) {
                        callback.invoke(true, classification.confidence, bitmap)
                    } else {
                        callback.invoke(false, classification.confidence, bitmap)
                    }
                }
                "nonnude" -> {
                    val threshold = (activeAd as Ref.FloatRef).element
                    if (classification.confidence < 1 - threshold) {
                        callback.invoke(true, classification.confidence, bitmap)
                    } else {
                        callback.invoke(false, classification.confidence, bitmap)
                    }
                }
                else -> {
                    callback.invoke(false, 0.0f, bitmap)
                }
            }
        } catch (ex: Exception) {
            // Any failure inside the try, including a bad label or threshold cast, is logged and
            // reported as not flagged, with confidence 0 and the original bitmap.
            val msg = ex.localizedMessage
            Log.e("NSFWDetector", msg ?: "NSFW Scan Error")
            callback.invoke(false, 0.0f, bitmap)
        }
    }


    // Modes 0 and 1 store the ad in a NativeAdHelper, while mode 2 and every other mode use
    // NativeAdHelper2. Modes 0 and 2 inflate the full layout; the rest use the icon-only layout.
    // An instance in modes 4 to 7 reaches the else branch and fails on the payload cast.
    override fun onNativeAdLoaded(nativeAd: NativeAd)
    {

        when (mode)
        {
            0 ->
            {
                val helper = payload as NativeAdHelper
                helper.nativeAd = nativeAd
                var activity = activeAd as Activity
                var loadlocalAdmob: LinearLayout? = null
                val inflater = activity.layoutInflater
                loadlocalAdmob = LinearLayout(activity)
                // With attachToRoot false, the new LinearLayout only supplies layout params; the
                // inflated view is added to it on the next steps.
                val frameLayout = inflater.inflate(
                    R.layout.ad_unified_exit_app_native, loadlocalAdmob, false
                ) as NativeAdView
                NativeAdHelper.bindAdCompact(nativeAd, frameLayout)
                loadlocalAdmob.addView(frameLayout)
                // The 4-argument constructor types this slot as AdListener2, so the cast only
                // succeeds if that object also implements NativeAdListener2. A null listener still
                // leaves the ad stored in the helper, but no view is delivered.
                val acallback: NativeAdListener2? = (listener as NativeAdListener2?)
                if (acallback != null)
                    acallback.onViewReady(loadlocalAdmob)
            }

            1 ->
            {
                val helper = payload as NativeAdHelper
                helper.nativeAd = nativeAd
                var activity = activeAd as Activity
                var loadlocalAdmob: LinearLayout? = null
                val inflater = activity.layoutInflater
                loadlocalAdmob = LinearLayout(activity)
                val frameLayout = inflater.inflate(
                    R.layout.ad_unified_exit_app_native_icon_only,
                    loadlocalAdmob,
                    false
                ) as NativeAdView
                NativeAdHelper.bindAdIconOnly(nativeAd, frameLayout)
                loadlocalAdmob.addView(frameLayout)
                val acallback: NativeAdListener2? = (listener as NativeAdListener2?)
                if (acallback != null)
                    acallback.onViewReady(loadlocalAdmob)
            }

            // Same steps as mode 0, using NativeAdHelper2 and its media population.
            2 ->
            {
                val helper = payload as NativeAdHelper2
                helper.nativeAd = nativeAd
                var activity = activeAd as Activity
                var loadlocalAdmob: LinearLayout? = null
                val inflater = activity.layoutInflater
                loadlocalAdmob = LinearLayout(activity)
                val frameLayout = inflater.inflate(
                    R.layout.ad_unified_exit_app_native, loadlocalAdmob, false
                ) as NativeAdView
                NativeAdHelper2.populateMediaAdView(nativeAd, frameLayout)
                loadlocalAdmob.addView(frameLayout)
                val acallback: NativeAdListener2? = (listener as NativeAdListener2?)
                if (acallback != null)
                    acallback.onViewReady(loadlocalAdmob)
            }

            else ->
            {
                // Reached by mode 3 and any other value; same as mode 2, but with the icon-only
                // layout and headline population.
                val helper = payload as NativeAdHelper2
                helper.nativeAd = nativeAd
                var activity = activeAd as Activity
                var loadlocalAdmob: LinearLayout? = null
                val inflater = activity.layoutInflater
                loadlocalAdmob = LinearLayout(activity)
                val frameLayout = inflater.inflate(
                    R.layout.ad_unified_exit_app_native_icon_only,
                    loadlocalAdmob,
                    false
                ) as NativeAdView
                NativeAdHelper2.populateHeadlineAdView(nativeAd, frameLayout)
                loadlocalAdmob.addView(frameLayout)
                val acallback: NativeAdListener2? = (listener as NativeAdListener2?)
                if (acallback != null)
                    acallback.onViewReady(loadlocalAdmob)
            }
        }
    }

    // Selects the role of this instance: 0-3 native ad layouts, 4 default,
    // 5 location, 6 NSFW scan result, 7 activity component builder
    val mode: Int
    // Holds a LocationState in mode 5, the helper in modes 0 to 3, the scanned Bitmap in mode 6
    // and the retained component in mode 7.
    var payload: Any? = null

    // Holds the current interstitial in mode 4, the Context in mode 5, the Activity in modes 0 to
    // 3 and mode 7 (set through activity()), and the threshold in mode 6.
    var activeAd: Any? = null

    // Holds the LocationManager, the ad listener, the NSFW callback or the singleton component,
    // depending on mode.
    var listener: Any? = null

    // Mode 4 with all slots null, which is the state getInstance hands out.
    constructor()
    {
        mode = 4
    }

    // Mode 5 stores a fresh LocationState in payload, the context in activeAd and the manager in
    // listener.
    constructor(p0: Context?, p1: LocationManager?)
    {
        mode = 5
        payload = LocationState()
        activeAd = p0
        listener = p1
    }

    // Mode is taken as given; onNativeAdLoaded handles 0, 1 and 2 separately, and every other
    // value falls to its else branch.
    constructor(p0: Any?, p1: Activity?, p2: AdListener2?, mode: Int)
    {
        this.mode = mode
        payload = p0
        activeAd = p1
        listener = p2
    }

    // Stores the activity and returns this for chaining, so it must run before build.
    override fun activity(activity: Activity): ActivityComponentBuilder
    {
        this.activeAd = activity
        return this
    }

    // Fails with a cast exception if activity() was never called, or if the instance was not made
    // by the mode 7 constructor.
    override fun build(): ActivityComponent
    {
        com.bumptech.glide.c_2.a(activeAd as Activity, Activity::class.java)
        return ActivityComponentImpl(
            listener as SingletonComponentImpl,
            payload as ActivityRetainedComponentImpl,
            activeAd as Activity
        )
    }

    // All parameters are nullable, but onSuccess casts the threshold, callback and bitmap to
    // non-null types, so passing null makes it throw.
    constructor(p0: Ref.FloatRef?, p1: NsfwResultCallback?, p2: Bitmap?)
    {
        mode = 6
        activeAd = p0
        listener = p1
        payload = p2
    }

    // Mode 7 leaves activeAd null until activity() supplies the Activity.
    constructor(p0: SingletonComponentImpl?, p1: ActivityRetainedComponentImpl?)
    {
        mode = 7
        listener = p0
        payload = p1
    }

}
