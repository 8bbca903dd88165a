/*
 * Keeps one process-wide AdsHelper, created lazily together with MobileAds initialization. Static
 * helpers load AdMob adaptive and collapsible banners and build back-stack entries. The instance
 * also implements many callback interfaces with empty bodies or fixed results: bitmap creation and
 * recycling, a profile-install result logger, a media source setter and a loader factory. adType
 * is its only state; it is copied from the constructor and steers m and toString.
 */
package engine.app.serviceprovider

import adconfig.RequestConfigProvider
import adlistener.AdListener2
import adlistener.AdLoadCallback
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.Spannable
import android.util.DisplayMetrics
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.navigation.j_2
import androidx.navigation.n_2
import androidx.navigation.t_2
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.bumptech.glide.load.resource.bitmap.y_2
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import display.BrightnessHandler
import engine.app.enginev4.AdsEnum
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.listener.OnCacheFullAdLoaded
import frame.FrameInfo
import lifecycle.LifecycleCallback
import lifecycle.LifecycleHost
import lifecycle.LifecycleNode
import loader.CallbackListener
import loader.DataLoader
import loader.LoadRequest
import loader.ModelDataLoader
import loader.SourceModel
import media.MediaCallback
import store.EntryStore
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.UUID

class AdsHelper(adType:Int): CallbackListener, LifecycleHost, LifecycleNode, BrightnessHandler,
    EntryStore, AppLovinSdk.SdkInitializationListener, OnBannerAdsIdLoaded, MediaCallback,
    androidx.customview.widget.d_2, androidx.profileinstaller.d_2,
    com.bumptech.glide.load.engine.bitmap_recycle.a_2, com.bumptech.glide.load.resource.bitmap.l_2,
    com.bumptech.glide.load.resource.bitmap.z_2,
    AdLoadCallback, OnCacheFullAdLoaded {

    override fun loadandshowBannerAds() {

    }
    companion object{
        private var instance : AdsHelper? = null
        /**
         * Double-checked creation: the outer check skips the lock once the instance is set, and
         * the inner check stops a thread that waited on the lock from creating a second helper.
         * The first caller's context is the one passed to MobileAds.initialize, and the result is
         * non-null after this block.
         */
        fun getInstance(context: Context):AdsHelper?{
            if (instance ==null) {
                synchronized(AdsHelper::class.java) {
                    if (instance == null) {
                        val helper = AdsHelper(0)
                        MobileAds.initialize(context,InitializationListener(0))
                        instance = helper
                    }
                }
            }
            return instance
        }
        /**
         * A null or empty id reports onAdFailed with "Banner Id null" and returns before any view
         * is created. Otherwise the load result goes to a BannerAdListener holding the activity,
         * the view, pref_Key and listener2.
         */
        fun loadBannerAd(activity: Activity, pref_Key: String?, ADMOB_BANNER_ID: String?, listener2: AdListener2?) {
            val adsEnum = AdsEnum.ADS_ADMOB
            if (ADMOB_BANNER_ID == null || ADMOB_BANNER_ID == "") {
                listener2?.onAdFailed(adsEnum, "Banner Id null")
                return
            }
            val adView = AdView(activity)
            adView.setAdUnitId(ADMOB_BANNER_ID)

            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels
            // Converts the screen width to dp for the adaptive size, for example 1080 px at
            // density 2.625 gives 411.
            val adWidth = (adWidthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
            adView.setAdSize(adSize)
            val adRequest = AdRequest.Builder().build()
            // The request configuration is applied globally before each load, not just to this
            // view.
            MobileAds.setRequestConfiguration(RequestConfigProvider.create())
            // An exception while attaching the listener or starting the load is passed to
            // listener2 as a failure carrying its message.
            try {
                adView.adListener = BannerAdListener(activity, adView, pref_Key, listener2)
                adView.loadAd(adRequest)
            } catch (e: Exception) {
                listener2?.onAdFailed(adsEnum, e.message)
                e.printStackTrace()
            }
        }
        /**
         * Same flow as loadBannerAd, except that the request carries a "collapsible" extra set to
         * "bottom" for AdMobAdapter.
         */
        fun loadCollapsibleBannerAd(activity: Activity, pref_Key: String?, ADMOB_BANNER_ID: String?, listener2: AdListener2?) {
            val adsEnum = AdsEnum.ADS_ADMOB
            if (ADMOB_BANNER_ID == null || ADMOB_BANNER_ID == "") {
                listener2?.onAdFailed(adsEnum, "Banner Id null")
                return
            }
            val adView = AdView(activity)
            adView.setAdUnitId(ADMOB_BANNER_ID)

            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels
            val adWidth = (adWidthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
            adView.setAdSize(adSize)
            val extras = Bundle()
            extras.putString("collapsible", "bottom")
            val adRequest =
                AdRequest.Builder()
                    .addNetworkExtrasBundle(
                        AdMobAdapter::class.java, extras)
                    .build()
            MobileAds.setRequestConfiguration(RequestConfigProvider.create())
            try {
                adView.adListener = BannerAdListener(activity, adView, pref_Key, listener2)
                adView.loadAd(adRequest)
            } catch (e: Exception) {
                listener2?.onAdFailed(adsEnum, e.message)
                e.printStackTrace()
            }
        }
        fun createBackStackEntry(
            context: Context,
            destination: t_2, arguments: Bundle?, hostLifecycleState: Lifecycle.State,
            viewModel: n_2?
        ): j_2 {
            // Each call passes a new random UUID string, so two entries built from the same
            // arguments still differ in that value.
            return j_2(
                context, destination, arguments, hostLifecycleState, viewModel,
                UUID.randomUUID().toString(), null
            )
        }
    }

    fun canHandleSpannable(spannable: Spannable): Boolean {
        return false
    }

    override fun a() {

    }

    override fun b(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun removeListener(listener: LifecycleCallback?) {

    }

    /**
     * The bitmap is recycled here, so the caller must not draw or read it afterwards.
     */
    override fun d(resource: Bitmap) {
        resource.recycle()
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {

    }

    override fun onBannerFailToLoad() {

    }

    override fun e(brightness: Float): Boolean {
        // Always throws IllegalStateException, and f does the same, so neither can be called on
        // this helper.
        throw IllegalStateException("not implemented")
    }

    override fun s() {

    }

    override fun q(type: Int) {

    }

    override fun f(): FrameInfo {
        throw IllegalStateException("not implemented")
    }

    override fun addListener(listener: LifecycleCallback) {
        // The listener's onStart runs at once and no reference is kept, which is why
        // removeListener has nothing to undo.
        listener.onStart()
    }

    override fun h(): Any {
        return ArrayList<Any>()
    }

    override fun i() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Always reports empty, whatever has been passed to this helper.
     */
    override fun isEmpty(): Boolean {
        return true
    }

    override fun j(code: Int, o: Any?) {
        // Codes 1 to 8, 10 and 11 map to result names; 9 and any other code keep the empty initial
        // key.
        var diagnosticKey = ""
        when (code) {
            1-> diagnosticKey = "RESULT_INSTALL_SUCCESS"
            2 -> diagnosticKey = "RESULT_ALREADY_INSTALLED"
            3 -> diagnosticKey = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> diagnosticKey =  "RESULT_NOT_WRITABLE"
            5 -> diagnosticKey =  "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> diagnosticKey=  "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> diagnosticKey=  "RESULT_IO_EXCEPTION"
            8 -> diagnosticKey=  "RESULT_PARSE_EXCEPTION"
            10 -> diagnosticKey=  "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> diagnosticKey=  "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        // Codes 6, 7 and 8 log at error level with o as the throwable, so o must be a Throwable or
        // null or the cast throws ClassCastException. All other codes log at debug level and
        // ignore o.
        if (code == 6 || code == 7 || code == 8){
            Log.e("ProfileInstaller",diagnosticKey,o as Throwable?)
        }
        else{
            Log.d("ProfileInstaller",diagnosticKey)
        }
    }

    override fun k(hdrCapacity: Float): Boolean {
        return false
    }

    override fun l() {

    }

    override fun onCacheFullAdFailed() {

    }

    override fun p(): Float {
        return 0f
    }

    override fun o(): Float {
        return 1f
    }
    private var adType = 0

    // adType 25 reads from a ByteBuffer, any other value from a ParcelFileDescriptor
    override fun m(retriever: MediaMetadataRetriever, data: Any?) {
            // The casts require data to be non-null and of the expected type, otherwise
            // setDataSource is never reached and the cast throws.
            when(adType){
                25 ->retriever.setDataSource(y_2(data as ByteBuffer))
                    else ->retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)

            }
    }
    /**
     * Initializers run in textual order, so this block, placed after the field's declaration,
     * replaces the default 0 with the constructor argument.
     */
    init {
        this.adType = adType
        }
    override fun onCacheFullAd() {

    }

    override fun toString(): String {
        // adType 12 returns a fixed metadata string, and every other value falls back to the
        // default Object form.
        return when(adType){
            12-> "Metadata{mIsReversedHorizontal=false, mIsReversedVertical=false, mLocation=null}"
            else-> super.toString()
        }
    }

    override fun n(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun createLoader(loadRequest: LoadRequest): DataLoader {
        // Each request is built for a SourceModel-to-InputStream load, whatever it asked for, and
        // wrapped in a new ModelDataLoader.
        return ModelDataLoader(loadRequest.build(SourceModel::class.java, InputStream::class.java),1)
    }

    override fun a(bitmap: Bitmap, pool: com.bumptech.glide.load.engine.bitmap_recycle.a_2) {}
}
