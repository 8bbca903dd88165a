/*
 * Loads Google Mobile Ads native ads through AdLoader and binds them into NativeAdView layouts. A
 * single lazily created instance initializes MobileAds once. The three callback loaders hand each
 * ad straight to a NativeAdCallback. loadNativeAd instead stores the ad in the instance's nativeAd
 * field, which showNativeAd reads. showNativeAd then inflates a layout, binds the stored ad with
 * one of the companion binders, passes it to the AdViewListener, and starts loading the next ad.
 * Each binder finds views by id, registers them as the NativeAdView's asset views, fills them, and
 * sets adView.nativeAd last.
 */
package engine.app.serviceprovider

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import engine.app.adshandler.NativeAdCallback
import engine.app.enginev4.AdsEnum

import listener.AdViewListener
import requestconfig.RequestConfigProvider

/**
 * Keeps at most one prefetched ad in nativeAd. The private constructor leaves getInstance as the
 * only way to obtain an instance.
 */
class NativeAdHelper {
    companion object {
        /**
         * Shared instance, created on the first getInstance call and kept for the life of the
         * process.
         */
        private var instance: NativeAdHelper? = null

        /**
         * Uses double-checked locking, so only the thread that creates the instance calls
         * MobileAds.initialize. The context is used only on that first call, which needs it to be
         * non-null because of the !!. Later calls ignore the context and return the existing
         * instance.
         */
        @JvmStatic
        fun getInstance(context: Context?): NativeAdHelper? {

            if (instance == null) {
                synchronized(NativeAdHelper::class.java) {
                    if (instance == null) {
                        val helper = NativeAdHelper()
                        // The completion listener is empty, and the instance is published without
                        // waiting for initialization to finish.
                        MobileAds.initialize(context!!) { }
                        instance = helper
                    }
                }
            }
            return instance
        }

        /**
         * Fills headline, body, call-to-action, stars, media, icon, price and store from the ad.
         * Stars, icon, price and store are shown or set to GONE depending on whether the ad has
         * the value. Headline, body and call-to-action are only written and never hidden. The
         * layout must contain every ad_* id used here, because the else branches dereference the
         * views with !!.
         */
        @JvmStatic
        fun bindAdWithVideo(bindAd: NativeAd, adView: NativeAdView) {
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            if (adView.headlineView != null && bindAd.headline != null) {
                (adView.headlineView as TextView).text = bindAd.headline
            }

            adView.bodyView = adView.findViewById(R.id.ad_body)
            if (adView.bodyView != null && bindAd.body != null) {
                (adView.bodyView as TextView).text = bindAd.body
            }

            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            if (adView.callToActionView != null && bindAd.callToAction != null) {
                (adView.callToActionView as Button).text = bindAd.callToAction
            }

            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            if (adView.starRatingView != null && bindAd.starRating != null) {
                adView.starRatingView!!.visibility = View.VISIBLE
                (adView.starRatingView as RatingBar).rating = bindAd.starRating!!.toFloat()
            } else {
                adView.starRatingView!!.visibility = View.GONE
            }

            adView.mediaView = adView.findViewById(R.id.ad_media)
            if (adView.mediaView != null && bindAd.mediaContent != null) {
                adView.mediaView!!.setMediaContent(bindAd.mediaContent!!)
            }

            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            if (adView.iconView != null && bindAd.icon != null) {
                adView.iconView!!.visibility = View.VISIBLE
                (adView.iconView as ImageView).setImageDrawable(bindAd.icon!!.drawable)
            } else {
                adView.iconView!!.visibility = View.GONE
            }

            adView.priceView = adView.findViewById(R.id.ad_price)
            if (adView.priceView != null && bindAd.price != null) {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = bindAd.price
            } else {
                adView.priceView!!.visibility = View.GONE
            }

            adView.storeView = adView.findViewById(R.id.ad_store)
            if (adView.storeView != null && bindAd.store != null) {
                adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView as TextView).text = bindAd.store
            } else {
                adView.storeView!!.visibility = View.GONE
            }

            // Register lifecycle callbacks when the ad carries video content
            if (null != bindAd.mediaContent && bindAd.mediaContent!!.hasVideoContent()) {
                bindAd.mediaContent!!.videoController.setVideoLifecycleCallbacks(NativeVideoLifecycleCallbacks(1))
            }
            // Set last, after every asset view is assigned, so the ad is attached to a view that
            // is already fully populated.
            adView.nativeAd = bindAd
        }

        /**
         * Binds the same eight assets and ids as bindAdWithVideo, in a different order, but never
         * attaches video lifecycle callbacks. The layout must contain ad_app_icon, ad_price,
         * ad_stars and ad_store, because their else branches use !!.
         */
        @JvmStatic
        fun bindAdFull(bindAd: NativeAd, adView: NativeAdView) {
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            if (adView.headlineView != null && bindAd.headline != null) {
                (adView.headlineView as TextView).text = bindAd.headline
            }

            adView.bodyView = adView.findViewById(R.id.ad_body)
            if (adView.bodyView != null && bindAd.body != null) {
                (adView.bodyView as TextView).text = bindAd.body
            }

            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            if (adView.callToActionView != null && bindAd.callToAction != null) {
                (adView.callToActionView as Button).text = bindAd.callToAction
            }

            adView.mediaView = adView.findViewById(R.id.ad_media)
            if (adView.mediaView != null && bindAd.mediaContent != null) {
                adView.mediaView!!.setMediaContent(bindAd.mediaContent!!)
            }

            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            if (adView.iconView != null && bindAd.icon != null) {
                (adView.iconView as ImageView).setImageDrawable(bindAd.icon!!.drawable)
                adView.iconView!!.visibility = View.VISIBLE
            } else {
                adView.iconView!!.visibility = View.GONE
            }

            adView.priceView = adView.findViewById(R.id.ad_price)
            if (adView.priceView != null && bindAd.price != null) {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = bindAd.price
            } else {
                adView.priceView!!.visibility = View.GONE
            }

            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            if (adView.starRatingView != null && bindAd.starRating != null) {
                adView.starRatingView!!.visibility = View.VISIBLE
                (adView.starRatingView as RatingBar).rating = bindAd.starRating!!.toFloat()
            } else {
                adView.starRatingView!!.visibility = View.GONE
            }

            adView.storeView = adView.findViewById(R.id.ad_store)
            if (adView.storeView != null && bindAd.store != null) {
                adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView as TextView).text = bindAd.store
            } else {
                adView.storeView!!.visibility = View.GONE
            }

            adView.nativeAd = bindAd
        }

        /**
         * Uses the native_ad_* ids and binds only headline, media, body and call-to-action,
         * without changing any visibility. Any of these ids missing from the layout is simply
         * skipped. The call-to-action is cast to TextView, so a Button in the layout also works.
         */
        @JvmStatic
        fun bindAdMinimal(bindAd: NativeAd, adView: NativeAdView) {
            adView.headlineView = adView.findViewById(R.id.native_ad_headline)
            if (adView.headlineView != null && bindAd.headline != null) {
                (adView.headlineView as TextView).text = bindAd.headline
            }

            adView.mediaView = adView.findViewById(R.id.native_ad_media)
            if (adView.mediaView != null && bindAd.mediaContent != null) {
                adView.mediaView!!.setMediaContent(bindAd.mediaContent!!)
            }

            adView.bodyView = adView.findViewById(R.id.native_ad_body)
            if (adView.bodyView != null && bindAd.body != null) {
                (adView.bodyView as TextView).text = bindAd.body
            }

            adView.callToActionView = adView.findViewById(R.id.native_ad_call_to_action)
            if (adView.callToActionView != null && bindAd.callToAction != null) {
                (adView.callToActionView as TextView).text = bindAd.callToAction
            }

            adView.nativeAd = bindAd
        }

        /**
         * Like bindAdMinimal, but also binds the icon from native_app_icon. That view must exist,
         * because the else branch sets it to GONE through !!.
         */
        @JvmStatic
        fun bindAdCompact(nativeAd: NativeAd, adView: NativeAdView) {
            adView.headlineView = adView.findViewById(R.id.native_ad_headline)
            if (adView.headlineView != null && nativeAd.headline != null) {
                (adView.headlineView as TextView).text = nativeAd.headline
            }
            adView.mediaView = adView.findViewById(R.id.native_ad_media)
            if (adView.mediaView != null && nativeAd.mediaContent != null) {
                adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)
            }
            adView.iconView = adView.findViewById(R.id.native_app_icon)
            if (adView.iconView != null && nativeAd.icon != null) {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                adView.iconView!!.visibility = View.VISIBLE
            } else {
                adView.iconView!!.visibility = View.GONE
            }

            adView.bodyView = adView.findViewById(R.id.native_ad_body)
            if (adView.bodyView != null && nativeAd.body != null) {
                (adView.bodyView as TextView).text = nativeAd.body
            }

            adView.callToActionView = adView.findViewById(R.id.native_ad_call_to_action)
            if (adView.callToActionView != null && nativeAd.callToAction != null) {
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }

            adView.nativeAd = nativeAd
        }

        /**
         * Same as bindAdCompact without the media view. It suits layouts that show only text and
         * the app icon.
         */
        @JvmStatic
        fun bindAdIconOnly(nativeAd: NativeAd, adView: NativeAdView) {
            adView.headlineView = adView.findViewById(R.id.native_ad_headline)
            if (adView.headlineView != null && nativeAd.headline != null) {
                (adView.headlineView as TextView).text = nativeAd.headline
            }
            adView.iconView = adView.findViewById(R.id.native_app_icon)
            if (adView.iconView != null && nativeAd.icon != null) {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                adView.iconView!!.visibility = View.VISIBLE
            } else {
                adView.iconView!!.visibility = View.GONE
            }

            adView.bodyView = adView.findViewById(R.id.native_ad_body)
            if (adView.bodyView != null && nativeAd.body != null) {
                (adView.bodyView as TextView).text = nativeAd.body
            }

            adView.callToActionView = adView.findViewById(R.id.native_ad_call_to_action)
            if (adView.callToActionView != null && nativeAd.callToAction != null) {
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }

            adView.nativeAd = nativeAd
        }

    }

    /**
     * Written by the loader callback in loadNativeAd and read by showNativeAd. It is replaced, not
     * cleared, when a newer ad arrives, so showNativeAd binds the same ad again until then.
     */
    private var nativeAd: NativeAd? = null
    private constructor() {}

    /**
     * A null or empty id fails at once through the callback. Otherwise the ad is requested with
     * muted video, and each delivered ad goes to callback.onAdLoaded with a null third argument.
     * Load events go to AdvancedAdListener with 0. The callback must be non-null once an ad
     * arrives, because the loader lambda uses !!.
     */
    fun loadAdvancedNativeAd(activity: Activity, nativeAdId: String?, callback: NativeAdCallback?) {
        val add: AdsEnum = AdsEnum.ADS_ADMOB_MEDIATION
        if (nativeAdId != null && nativeAdId != "") {
            // The trim removes every leading and trailing character up to the space, so "  abc\t"
            // becomes "abc". A whitespace-only id passes the emptiness check but becomes "" here.
            val adLoader = AdLoader.Builder(activity, nativeAdId.trim { it <= ' ' })
                .forNativeAd { nativeAd ->
                    if (nativeAd == null) {
                        callback!!.onAdFailed(add, "no ad found")
                    } else callback!!.onAdLoaded(add, nativeAd, null)
                }
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            adLoader.withNativeAdOptions(adOptions)
            val adLoader1 = adLoader.withAdListener(AdvancedAdListener(callback, 0)).build()
            val adRequest = AdRequest.Builder().build()
            // Applies the shared request configuration globally before each request, so it also
            // affects ads loaded elsewhere afterwards.
            MobileAds.setRequestConfiguration(RequestConfigProvider.getConfiguration())
            try {
                // Only exceptions thrown synchronously by loadAd land in the catch. Asynchronous
                // load failures reach the ad listener instead.
                adLoader1.loadAd(adRequest)
            } catch (e: Exception) {
                callback?.onAdFailed(add, e.message)
            }
        } else {
            callback?.onAdFailed(add, "NativeAdvancedAds Id null")
        }
    }

    /**
     * Identical to loadAdvancedNativeAd except for the GridAdListener and the failure message
     * given when the id is missing.
     */
    fun loadGridNativeAd(activity: Activity, nativeAdId: String?, callback: NativeAdCallback?) {
        val add: AdsEnum = AdsEnum.ADS_ADMOB_MEDIATION
        if (nativeAdId != null && nativeAdId != "") {
            val adLoader = AdLoader.Builder(activity, nativeAdId.trim { it <= ' ' })
                .forNativeAd { nativeAd ->
                    if (nativeAd == null) {
                        callback!!.onAdFailed(add, "no ad found")
                    } else callback!!.onAdLoaded(add, nativeAd, null)
                }
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            adLoader.withNativeAdOptions(adOptions)
            val adLoader1 = adLoader.withAdListener(GridAdListener(callback, 0)).build()
            val adRequest = AdRequest.Builder().build()
            MobileAds.setRequestConfiguration(RequestConfigProvider.getConfiguration())
            try {
                adLoader1.loadAd(adRequest)
            } catch (e: Exception) {
                callback?.onAdFailed(add, e.message)
            }
        } else {
            callback?.onAdFailed(add, "NativeAdvancedAds_GridView_Ads Id null")
        }
    }

    /**
     * Identical to loadAdvancedNativeAd except that load events go to AlternateAdListener with 1.
     */
    fun loadAlternateNativeAd(activity: Activity, nativeAdId: String?, callback: NativeAdCallback?) {
        val add: AdsEnum = AdsEnum.ADS_ADMOB_MEDIATION
        if (nativeAdId != null && nativeAdId != "") {
            val adLoader = AdLoader.Builder(activity, nativeAdId.trim { it <= ' ' })
                .forNativeAd { nativeAd ->
                    if (nativeAd == null) {
                        callback!!.onAdFailed(add, "no ad found")
                    } else callback!!.onAdLoaded(add, nativeAd, null)
                }
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            adLoader.withNativeAdOptions(adOptions)
            val adLoader1 = adLoader.withAdListener(AlternateAdListener(callback, 1)).build()
            val adRequest = AdRequest.Builder().build()
            MobileAds.setRequestConfiguration(RequestConfigProvider.getConfiguration())
            try {
                adLoader1.loadAd(adRequest)
            } catch (e: Exception) {
                callback?.onAdFailed(add, e.message)
            }
        } else {
            callback?.onAdFailed(add, "NativeAdvancedAds Id null")
        }
    }

    /**
     * With a prefetched ad, it inflates, binds and delivers that ad immediately, then starts
     * loading a replacement with no listener. Without one, it hands the container to loadNativeAd,
     * and the NativeAdLoadListener receives the load result.
     */
    fun showNativeAd(activity: Activity, adContainer: AdViewListener?, nativeAdId: String?, isVideo: Boolean) {
        if (nativeAd != null) {
            // The wrapper serves as the inflate parent so the inflated layout params resolve.
            // Because attachToRoot is false, the view is added explicitly below.
            val adContainerLayout = LinearLayout(activity)
            val adView: NativeAdView
            // isVideo picks native_ad_advance with bindAdWithVideo. Otherwise
            // native_ad_advance_video is bound with bindAdMinimal, so each layout must contain the
            // ids its binder looks up.
            if (isVideo) {
                adView = activity.layoutInflater
                    .inflate(R.layout.native_ad_advance, adContainerLayout, false) as NativeAdView
                bindAdWithVideo(nativeAd!!, adView)
            } else {
                adView = activity.layoutInflater
                    .inflate(
                        R.layout.native_ad_advance_video,
                        adContainerLayout,
                        false
                    ) as NativeAdView
                bindAdMinimal(nativeAd!!, adView)
            }
            adContainerLayout.addView(adView)
            // In this branch adContainer must be non-null, because of the !!.
            adContainer!!.onAdLoaded(adContainerLayout)
            // Passing a null listener means a failed prefetch reports nothing here. nativeAd keeps
            // the previous ad until a new one is stored.
            loadNativeAd(activity, null, nativeAdId, isVideo)
        } else {
            loadNativeAd(activity, adContainer, nativeAdId, isVideo)
        }
    }

    /**
     * Stores the loaded ad in nativeAd instead of handing it to a callback. The listener, which
     * may be null, receives the load events and any synchronous error.
     */
    fun loadNativeAd(
        activity: Activity,
        adShowListener: AdViewListener?,
        nativeAdId: String?,
        isVideo: Boolean
    ) {
        val add: AdsEnum = AdsEnum.ADS_ADMOB_MEDIATION
        if (nativeAdId != null && nativeAdId != "") {
            val adLoader = AdLoader.Builder(activity, nativeAdId.trim { it <= ' ' })
            // Both branches store the ad the same way. isVideo only changes what
            // NativeAdLoadListener receives.
            if (isVideo) {
                adLoader.forNativeAd { nativeAd1 -> nativeAd = nativeAd1 }
            } else {
                adLoader.forNativeAd { nativeAd1 -> nativeAd = nativeAd1 }
            }
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            adLoader.withNativeAdOptions(adOptions)
            val adLoader1 = adLoader.withAdListener(NativeAdLoadListener(isVideo, adShowListener)).build()
            val adRequest = AdRequest.Builder().build()
            MobileAds.setRequestConfiguration(RequestConfigProvider.getConfiguration())
            try {
                adLoader1.loadAd(adRequest)
            } catch (e: Exception) {
                // The ?. lets a prefetch started with a null listener fail silently.
                adShowListener?.onAdFailed(add, e.message)
            }
        } else {
            adShowListener?.onAdFailed(add, "NativeAdvancedAds Id null")
        }
    }

}
