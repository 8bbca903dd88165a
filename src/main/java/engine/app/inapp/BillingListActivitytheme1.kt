/*
 * Shows the in-app purchase page: a plan list taken from BillingResponseHandler, a header image,
 * GIF, Lottie or video, a benefit list, an optional price-offer countdown, an optional
 * continue-button countdown and a footer banner. onCreate builds everything and has to run first,
 * because preferences and purchaseHelper are lateinit and the click and billing callbacks read
 * them. A tap on the subscribe button reads the adapter's selected position, checks the static
 * plan flags in Slave and calls startPurchase, which passes a one-product query to
 * InAppBillingManager. The BillingEventListener callbacks then write plan flags into
 * BillingPreferences, copy them back into Slave, show the success dialog and report each product
 * through reportInAppEvent. reportInAppEvent also sets purchaseAttempted, which onUserCancel
 * reads.
 */
package engine.app.inapp

import androidx.core.content.ContextCompat
import app.listener.RecyclerViewClickListener
import billing.BillingEventListener
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.request.InHouseAdRequester
import app.ads.request.PendingResponse
import app.ads.request.ResponseListener
import app.media.listeners.BillingTheme1DialogClickListener
import app.media.listeners.VideoErrorListener
import app.media.listeners.VideoPreparedListener
import app.purchase.PlanAdapter
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.squareup.picasso.Picasso
import engine.app.adshandler.AHandler
import engine.app.R
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_BILLING_PURCHASE_EVENT
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_ATTEMPT_SUBS_BTN_CLICK
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_CONTINUE_WITH_ADS
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_EXIT
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_ITEM_CLICK_FREE
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_ITEM_CLICK_HALFYEARLY
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_ITEM_CLICK_MONTHLY
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_ITEM_CLICK_PRO
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_ITEM_CLICK_QUARTERLY
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_ITEM_CLICK_WEEKLY
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_ITEM_CLICK_YEARLY
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_MANAGE_CLICK
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_PURCHASE_FAIL
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_PURCHASE_SETDATA
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_PURCHASE_SUCCESSFULL
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_PURCHASE_SUCCESSFULL_HALF_YEARLY
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_PURCHASE_SUCCESSFULL_MONTHLY
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_PURCHASE_SUCCESSFULL_PRO
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_PURCHASE_SUCCESSFULL_QUARTERLY
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_PURCHASE_SUCCESSFULL_WEEKLY
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_PURCHASE_SUCCESSFULL_YEARLY
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_PURCHASE_USER_CANCEL
import engine.app.analytics.EngineAnalyticsConstant.Companion.FIREBASE_INAPP_SHOW_PAGE
import engine.app.analytics.logGAEvents
import engine.app.fcm.GCMPreferences
import engine.app.openads.AppOpenAdsHandler
import engine.app.rest.request.DataRequest
import engine.app.server.v2.Billing
import engine.app.server.v2.BillingResponseHandler
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.DataHubHandler
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave
import engine.app.server.v2.Slave.INAPP_BENEFIT_SUBTITLE
import engine.app.server.v2.Slave.INAPP_BENEFIT_TITLE
import engine.app.server.v2.Slave.INAPP_CONTINUE_BTN_TIMER
import engine.app.server.v2.Slave.INAPP_EXPERIMENT_ISTIMER
import engine.app.server.v2.Slave.INAPP_EXPERIMENT_STATUS
import engine.app.server.v2.Slave.INAPP_EXPERIMENT_TYPE
import engine.app.server.v2.Slave.INAPP_THUMB_URL
import engine.app.server.v2.Slave.INAPP_TOP_TITLE
import engine.app.server.v2.Slave.INAPP_VIDEO_URL
import engine.app.server.v2.Slave.IS_HALFYEARLY
import engine.app.server.v2.Slave.IS_MONTHLY
import engine.app.server.v2.Slave.IS_PRO
import engine.app.server.v2.Slave.IS_QUARTERLY
import engine.app.server.v2.Slave.IS_WEEKLY
import engine.app.server.v2.Slave.IS_YEARLY
import engine.app.server.v2.Slave.hasPurchased
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.serviceprovider.Utils
import kotlin.jvm.internal.Ref
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The activity is its own row listener for PlanAdapter, its own click listener for the subscribe,
 * continue, close and manage views, and its own billing event listener. The back,
 * continue-with-ads and close exits all go through finishWithResult, so each of them sets
 * RESULT_OK.
 */
class BillingListActivitytheme1 : Activity(), RecyclerViewClickListener, View.OnClickListener, BillingEventListener {
    /**
     * Filled in onCreate from BillingResponseHandler and handed to PlanAdapter, so adapter
     * positions index straight into it. It stays null until onCreate runs, and the row and click
     * handlers dereference it with !!.
     */
    var billingList: ArrayList<Billing>? = null
    /**
     * Created only when billingList has at least one entry. While it is null, a tap on the
     * subscribe button logs the analytics event and does nothing else.
     */
    var planAdapter: PlanAdapter? = null
    var continueAdsText: TextView? = null
    var closeView: ImageView? = null
    var subscribeButton: Button? = null
    var manageView: TextView? = null
    var videoView: VideoView? = null
    var thumbView: ImageView? = null
    var lottieView: LottieAnimationView? = null
    /**
     * Set in onPause and read in onResume to decide whether to restart the header video. It is
     * cleared only when the video path has one of the video suffixes that onResume checks.
     */
    var wasPaused = false
    var trialText: TextView? = null
    /**
     * Assigned near the end of onCreate. Any call to startPurchase before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var purchaseHelper: InAppBillingManager
    /**
     * Taken from the selected plan on each subscribe tap and placed in the success dialog text. It
     * stays null until the first tap.
     */
    var productOfferText: String? = null
    /**
     * The handler and runnable for the continue-button countdown. They are non-null only while
     * that countdown is set up, and finishWithResult removes the runnable before finishing.
     */
    var timerHandler: Handler? = null
    var timerRunnable: Runnable? = null
    var timerLayout: LinearLayout? = null
    /**
     * Overwritten in onCreate by the FromSplash extra, which is null when the extra is absent.
     * Only the exact string "true" counts as a launch from the splash screen.
     */
    var fromSplash: String? = "false"
    /**
     * Read from the Billing_PageId extra and sent with the experiment report.
     */
    var pageId: String? = ""
    var topTitleText: TextView? = null
    var topView: TextView? = null
    /**
     * The handler and runnable for the once-a-second price-offer countdown. Both stay null unless
     * the price experiment is active.
     */
    var priceHandler: Handler? = null
    var priceRunnable: Runnable? = null
    var headerLayout: LinearLayout? = null
    var plan1Text: TextView? = null
    var plan2Text: TextView? = null
    var plan3Text: TextView? = null
    var plan4Text: TextView? = null
    var plan5Text: TextView? = null
    var plan6Text: TextView? = null
    var plan0Text: TextView? = null
    /**
     * Set only when the header media path is non-empty and the network is connected. It is sent
     * with the experiment report.
     */
    var videoUrl: String? = null
    lateinit var preferences: BillingPreferences
    lateinit var gcmPreferences: GCMPreferences
    /**
     * Set to true by reportInAppEvent on "Attempt" and cleared by onUserCancel, so a cancel is
     * reported once per attempt and not for a cancel that had no attempt.
     */
    var purchaseAttempted = false

    // Time units in milliseconds
    val oneSecond: Long = 1000L
    val oneMinute: Long = oneSecond * 60
    val oneHour: Long = oneMinute * 60
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    val oneDay: Long = oneHour * 24

    companion object{
        /**
         * Lower bound for the continue-button timer. The countdown starts only when the configured
         * value is strictly greater than this.
         */
        const val ZERO_VALUE = 0
    }


    /**
     * Updates the subscribe button and the trial line for the plan at position i. Once any plan is
     * owned, the button text comes from refreshButtonState rather than from the plan.
     */
    override fun onItemActive(i: Int) {
        val mItem = billingList!![i]
        if (hasPurchased(this)) {
            refreshButtonState()
        } else {
            subscribeButton!!.text = mItem.button_text
        }

        // The trial text may carry "#" markers, the product price is put between the parts

        val itemTrialText = mItem.iap_trial_des
        if (itemTrialText.isNullOrEmpty().not()) {
            if (itemTrialText.contains("#")) {
                // Splitting on "#" drops trailing empty parts, and only the first two parts are
                // used. "Try # free" becomes "Try " + price + " free", and anything after a second
                // "#" is not shown. The price goes through Html.fromHtml and is joined as plain
                // text, so entities are decoded but styling is lost.
                val dataArr = itemTrialText.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                trialText!!.text = ""
                trialText!!.text = dataArr[0] + Html.fromHtml(mItem.product_price) + dataArr[1]
            } else {
                // Without a "#" the description is shown as it is. An empty or null description
                // ends in the same assignment below.
                trialText!!.text = mItem.iap_trial_des
            }
        } else {
            trialText!!.text = mItem.iap_trial_des
        }
    }

    /**
     * Same button logic as onItemActive, but the trial line is left untouched.
     */
    override fun onItemClick(mView: View, i: Int) {
        val mItem = billingList!![i]
        if (hasPurchased(this)) {
            refreshButtonState()
        } else {
            subscribeButton!!.text = mItem.button_text
        }
    }

    override fun onRedirectRequested(mView: View, reDirectUrl: String) {


    }

    /**
     * For each purchase, walks the billing list and stops at the first plan whose product_id is
     * among the purchase's products. That plan's flag is stored, copied into Slave and followed by
     * the upgrade dialog. The break leaves the loop over plans only, so one purchase gets at most
     * one dialog. Each of its products is still reported as "Success", even if no plan matched.
     */
    override fun onPurchasesSuccess(purchases: ArrayList<Purchase>) {
        logGAEvents(this,FIREBASE_INAPP_PURCHASE_SUCCESSFULL)

        for (purchase in purchases as ArrayList<Purchase>) {
            logGAEvents(this,FIREBASE_INAPP_PURCHASE_SETDATA)

            val skuList = purchase.products
            var billing: Billing
            for (billingArr in BillingResponseHandler.getInstance().getBillingResponse()) {
                billing = billingArr
                // There is no branch for "free" or for any other type, so buying such a plan
                // stores no flag and shows no dialog; it is only reported.
                when (billing?.billing_type) {
                    "pro" -> {
                        if (skuList.contains(billing.product_id)) {
                            preferences.setPro(true)
                            // The Slave flag is read back from SharedPreferences under the same
                            // key rather than set to true, so Slave mirrors whatever setPro
                            // actually stored.
                            IS_PRO = (preferences.pref as SharedPreferences).getBoolean("is_premium", false)
                            logGAEvents(this,FIREBASE_INAPP_PURCHASE_SUCCESSFULL_PRO)
                            showUpgradeDialog(billing.product_id)
                            break
                        }
                    }
                    "weekly" -> {
                        if (skuList.contains(billing.product_id)) {
                            preferences.setWeekly(true)
                            logGAEvents(this,FIREBASE_INAPP_PURCHASE_SUCCESSFULL_WEEKLY)
                            IS_WEEKLY = (preferences.pref as SharedPreferences).getBoolean("is_weekly", false)
                            showUpgradeDialog(billing.product_id)
                            break
                        }
                    }
                    "monthly" -> {
                        if (skuList.contains(billing.product_id)) {
                            logGAEvents(this,FIREBASE_INAPP_PURCHASE_SUCCESSFULL_MONTHLY)
                            preferences.setMonthly(true)
                            IS_MONTHLY = (preferences.pref as SharedPreferences).getBoolean("is_monthly", false)
                            showUpgradeDialog(billing.product_id)
                            break
                        }
                    }
                    "quarterly" -> {
                        if (skuList.contains(billing.product_id)) {
                            logGAEvents(this,FIREBASE_INAPP_PURCHASE_SUCCESSFULL_QUARTERLY)
                            preferences.setQuarterly(true)
                            IS_QUARTERLY = (preferences.pref as SharedPreferences).getBoolean("is_quarterly", false)
                            showUpgradeDialog(billing.product_id)
                            break
                        }
                    }
                    "halfYear" -> {
                        if (skuList.contains(billing.product_id)) {
                            logGAEvents(this,FIREBASE_INAPP_PURCHASE_SUCCESSFULL_HALF_YEARLY)
                            preferences.setHalfYearly(true)
                            IS_HALFYEARLY = (preferences.pref as SharedPreferences).getBoolean("is_halfyearly", false)
                            showUpgradeDialog(billing.product_id)
                            break
                        }
                    }
                    "yearly" -> {
                        if (skuList.contains(billing.product_id)) {
                            logGAEvents(this,FIREBASE_INAPP_PURCHASE_SUCCESSFULL_YEARLY)
                            preferences.setYearly(true)
                            IS_YEARLY = (preferences.pref as SharedPreferences).getBoolean("is_yearly", false)
                            showUpgradeDialog(billing.product_id)
                            break
                        }
                    }
                }
            }
            // Reported for every product of the purchase, whether or not a plan in the list
            // matched it.
            for (sku in purchase.products) {
                reportInAppEvent(sku, "Success")
            }
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseSuccess   ")

    }

    /**
     * Removes any pending price and timer ticks before finishing, so that no queued runnable
     * changes views after finish is called. Either handler may be null when its countdown was
     * never started.
     */
    fun finishWithResult() {
        setResult(RESULT_OK)
        if (priceRunnable != null && priceHandler != null) {
            priceHandler!!.removeCallbacks(priceRunnable!!)
        }

        if (timerRunnable != null && timerHandler != null) {
            timerHandler!!.removeCallbacks(timerRunnable!!)
        }
        finish()
    }

    /**
     * Clears the flag of every plan type present in the billing list, not only the one tied to the
     * failed product. It then copies each flag back into Slave and reports each given id as
     * "Failed". purchases must be non-null, because it is dereferenced with !!.
     */
    override fun onPurchasesFailed(purchases: ArrayList<String>?) {
        logGAEvents(this,FIREBASE_INAPP_PURCHASE_FAIL)

        val billingResponse = BillingResponseHandler.getInstance()
        val list = billingResponse.billingResponse
        for (billing in list) {
            val type = billing.billing_type
            when (type) {
                "pro" -> {
                    preferences.setPro(false)
                    IS_PRO = (preferences.pref as SharedPreferences).getBoolean("is_premium", false)
                }
                "weekly" -> {
                    preferences.setWeekly(false)
                    IS_WEEKLY = (preferences.pref as SharedPreferences).getBoolean("is_weekly", false)
                }
                "monthly" -> {
                    preferences.setMonthly(false)
                    IS_MONTHLY = (preferences.pref as SharedPreferences).getBoolean("is_monthly", false)
                }
                "quarterly" -> {
                    preferences.setQuarterly(false)
                    IS_QUARTERLY = (preferences.pref as SharedPreferences).getBoolean("is_quarterly", false)
                }
                "halfYear" -> {
                    preferences.setHalfYearly(false)
                    IS_HALFYEARLY = (preferences.pref as SharedPreferences).getBoolean("is_halfyearly", false)
                }
                "yearly" -> {
                    preferences.setYearly(false)
                    IS_YEARLY = (preferences.pref as SharedPreferences).getBoolean("is_yearly", false)
                }
            }
        }

        for (sku in purchases!!) {
            reportInAppEvent(sku, "Failed")
        }

        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseFailed   ")

    }

    /**
     * The cancel analytics event is always logged. The server report is sent only when an attempt
     * was recorded since the last cancel.
     */
    override fun onUserCancel(productId: String) {
        logGAEvents(this,FIREBASE_INAPP_PURCHASE_USER_CANCEL)
        if (purchaseAttempted) {
            purchaseAttempted = false
            reportInAppEvent(productId, "UserCancel")
        }

    }

    /**
     * Reports "Attempt" first, which also sets purchaseAttempted. It then builds a one-product
     * query and stores the product id on purchaseHelper before calling purchase. Only "pro", in
     * any case, is queried as "inapp". Every other type, including "free", is queried as "subs".
     */
    fun startPurchase(billing: Billing) {
        reportInAppEvent(billing.product_id, "Attempt")

        if (billing.billing_type.equals("pro", ignoreCase = true)) {
            val sessions = ArrayList<Any?>()
            var session = QueryProductDetailsParams.Product.newBuilder()
            session.setProductId(billing.product_id)
            session.setProductType("inapp")
            sessions.add(session.build())

            purchaseHelper.productId = billing.product_id
            purchaseHelper.purchase("inapp", sessions, false)

        } else {
            val sessions = ArrayList<Any?>()
            var session = QueryProductDetailsParams.Product.newBuilder()
            session.setProductId(billing.product_id)
            session.setProductType("subs")
            sessions.add(session.build())
            purchaseHelper.productId = billing.product_id
            purchaseHelper.purchase("subs", sessions, false)

        }
    }

    /**
     * Sends up to two reports. When Slave.INAPP_EXPERIMENT_STATUS is "true" in any case, it first
     * sends an experiment report carrying the experiment id, type, banner id, page id and video
     * URL, with status as the experiment status. After that it always sends a plain report of
     * product id and status. Each request is sent only when the network is available, and the
     * responses are only printed.
     */
    fun reportInAppEvent(product_id: String?, status: String?) {
        var status = status
        val finalstatus: String? = status
        System.out.println("response INApp reporting calling purchase.." + status + "  " + Slave.INAPP_EXPERIMENT_STATUS + "  " + product_id)

        // Only the exact string "Attempt" marks an attempt. Any other status leaves
        // purchaseAttempted unchanged.
        if (status == "Attempt") {
            purchaseAttempted = true
        }


        if (Slave.INAPP_EXPERIMENT_STATUS != null && Slave.INAPP_EXPERIMENT_STATUS.equals("true", ignoreCase = true)) {
            val mdatahubPref = DataHubPreference(this)
            val mdataHubHandler: DataHubHandler = DataHubHandler()
            val dataHubConstant = DataHubConstant(this)
            val gcmPreference = GCMPreferences(this)
            val pageId = pageId as String?
            val experimentType = Slave.INAPP_EXPERIMENT_TYPE
            val experimentBannerId = Slave.INAPP_EXPERIMENT_BANNERID
            val experiment_id = Slave.INAPP_EXPERIMENT_ID
            val videoUrl = videoUrl

            val mDataRequest = DataRequest()

            // The two requesters differ in the int passed to InHouseAdRequester and in the URL
            // they post to: experimentReportUrl here and inAppReportUrl below.
            val adRequester = InHouseAdRequester(this, object : ResponseListener {
                override fun onStringResponse(str: String?, i: Int) = println("response INApp reporting Failed  $str")
                override fun onObjectResponse(obj: Any?, i: Int) = println("response INApp reporting ok $obj")
            }, 9)
            val pendingResponse: PendingResponse = adRequester.adLoader
            pendingResponse.productId = product_id
            pendingResponse.experimentId = experiment_id
            pendingResponse.experimentType = experimentType
            pendingResponse.experimentBannerId = experimentBannerId
            pendingResponse.experimentStatus = status
            pendingResponse.videoUrl = videoUrl
            pendingResponse.pageId = pageId
            if (adRequester.isNetworkAvailable()) pendingResponse.sendRequest(
                adRequester.experimentReportUrl,
                mDataRequest,
                adRequester.placement
            )
        }


        val mdatahubPref = DataHubPreference(this)
        val mdataHubHandler: DataHubHandler = DataHubHandler()
        val dataHubConstant = DataHubConstant(this)
        val gcmPreference = GCMPreferences(this)

        val mDataRequest = DataRequest()

        // This report is not gated on the experiment status, so every call produces it when the
        // network is up.
        val adRequester = InHouseAdRequester(this, object : ResponseListener {
            override fun onStringResponse(str: String?, i: Int) = println("response INApp Failed  $str")
            override fun onObjectResponse(obj: Any?, i: Int) = println("response INApp ok $obj")
        }, 8)
        val pendingResponse = adRequester.adLoader
        pendingResponse.productId = product_id
        pendingResponse.status = finalstatus
        if (adRequester.isNetworkAvailable())
            pendingResponse.sendRequest(adRequester.inAppReportUrl, mDataRequest, adRequester.placement)
    }


    /**
     * Shows the success dialog. setCancelable(false) stops the back key and outside taps from
     * closing it, and its two button areas get BillingTheme1DialogClickListener with index 0 and
     * 1. The analytics event name is the purchase event constant with planName, which callers pass
     * as the product id, appended to it.
     */
    fun showUpgradeDialog(planName : String) {
        val yesno = arrayOfNulls<LinearLayout>(2)
        val dialog = Dialog(this@BillingListActivitytheme1, R.style.MyDialogTheme)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.engine_billing_newdialog)


        logGAEvents(this,  FIREBASE_BILLING_PURCHASE_EVENT + planName)

        val appname = DataHubPreference(this).appname
        val ttitle = dialog.findViewById<View>(R.id.tvtitle) as TextView
        val tdesc = dialog.findViewById<View>(R.id.tvdesc) as TextView
        var appnamehead = appname

        // Removes every "#" from the app name, so "My#App" appears as "MyApp User,".
        if (appname.contains("#")) {
            appnamehead = appname.replace("#", "")
        }

        ttitle.text = Html.fromHtml("<b>$appnamehead</b> User,")
        // productOfferText is whatever the last subscribe tap stored.
        tdesc.text = Html.fromHtml("You have been upgraded to <b>$productOfferText</b> successfully.")
        yesno[0] = dialog.findViewById(R.id.yesbtn)
        yesno[1] = dialog.findViewById(R.id.nobtn)
        yesno[0]?.setOnClickListener(BillingTheme1DialogClickListener(dialog, this@BillingListActivitytheme1,0))
        yesno[1]?.setOnClickListener(BillingTheme1DialogClickListener(dialog, this@BillingListActivitytheme1,1))

        dialog.show()
    }

    /**
     * Walks the billing list and sets the button for each plan type present. The guards rank the
     * tiers as pro, yearly, half-year, quarterly, monthly and weekly, so only the highest owned
     * tier writes. Pro and yearly give a disabled "Subscribed"; lower tiers give an enabled
     * "Upgrade Subscription". Example: with IS_MONTHLY and IS_WEEKLY true and nothing higher, only
     * the monthly branch matches, because the weekly branch needs !IS_MONTHLY. If no owned type is
     * in the list, the button is left unchanged.
     */
    fun refreshButtonState() {
        val billingResponse = BillingResponseHandler.getInstance()
        val list = billingResponse.billingResponse
        var billing: Billing
        for (billingArr in list) {
            billing = billingArr
            when (billing?.billing_type) {
                "pro" -> {
                    if (IS_PRO) {
                        subscribeButton!!.isEnabled = false
                        subscribeButton!!.text = "Subscribed"
                    }
                }
                "weekly" -> {
                    if (!IS_PRO && !IS_YEARLY && !IS_HALFYEARLY && !IS_QUARTERLY && !IS_MONTHLY && IS_WEEKLY) {
                        subscribeButton!!.isEnabled = true
                        subscribeButton!!.text = "Upgrade Subscription"
                    }
                }
                "monthly" -> {
                    if (!IS_PRO && !IS_YEARLY && !IS_HALFYEARLY && !IS_QUARTERLY && IS_MONTHLY) {
                        subscribeButton!!.isEnabled = true
                        subscribeButton!!.text = "Upgrade Subscription"
                    }
                }
                "quarterly" -> {
                    if (!IS_PRO && !IS_YEARLY && !IS_HALFYEARLY && IS_QUARTERLY) {
                        subscribeButton!!.isEnabled = true
                        subscribeButton!!.text = "Upgrade Subscription"
                    }
                }
                "halfYear" -> {
                    if (!IS_PRO && !IS_YEARLY && IS_HALFYEARLY) {
                        subscribeButton!!.isEnabled = true
                        subscribeButton!!.text = "Upgrade Subscription"
                    }
                }
                "yearly" -> if (IS_YEARLY) {
                    subscribeButton!!.isEnabled = false
                    subscribeButton!!.text = "Subscribed"
                }
            }
        }
    }

    /**
     * Back also goes through finishWithResult, so the caller receives RESULT_OK here too.
     */
    override fun onBackPressed() {
        finishWithResult()
        super.onBackPressed()
    }


    /**
     * Dispatches on the view id. For the subscribe button, a plan can be bought only when no equal
     * or higher tier is owned, in the same ranking as refreshButtonState. For example, owning
     * monthly blocks weekly and monthly but still allows quarterly, half-year, yearly and pro.
     * "free" needs no purchase of any kind. A blocked choice only shows a toast.
     */
    override fun onClick(view: View) {
        val id = view.id

        if (id == R.id.subscribe_button) {
            logGAEvents(this,FIREBASE_INAPP_ATTEMPT_SUBS_BTN_CLICK)
            if (planAdapter != null) {
                val index = planAdapter!!.selectedPosition
                val mItem = billingList!![index]
                // Stored before the type check, so the success dialog names the plan that was
                // tapped.
                productOfferText = mItem.product_offer_text
                Log.d("BillingListActivity", "Test onViewClicked...." + mItem.billing_type + " " + index)
                // A billing_type with no branch here does nothing beyond the log line.
                when (mItem.billing_type) {
                    "pro" -> {
                        if (!IS_PRO) {
                            logGAEvents(this,FIREBASE_INAPP_ITEM_CLICK_PRO)
                            startPurchase(mItem)
                        } else {
                            Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        }
                    }
                    "weekly" -> {
                        if (!IS_PRO && !IS_YEARLY && !IS_HALFYEARLY && !IS_QUARTERLY && !IS_MONTHLY && !IS_WEEKLY) {
                            logGAEvents(this,FIREBASE_INAPP_ITEM_CLICK_WEEKLY)
                            startPurchase(mItem)
                        } else {
                            Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        }
                    }
                    "monthly" -> {
                        if (!IS_PRO && !IS_YEARLY && !IS_HALFYEARLY && !IS_QUARTERLY && !IS_MONTHLY) {
                            logGAEvents(this,FIREBASE_INAPP_ITEM_CLICK_MONTHLY)
                            startPurchase(mItem)
                        } else {
                            Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        }
                    }
                    "quarterly" -> {
                        if (!IS_PRO && !IS_YEARLY && !IS_HALFYEARLY && !IS_QUARTERLY) {
                            logGAEvents(this,FIREBASE_INAPP_ITEM_CLICK_QUARTERLY)
                            startPurchase(mItem)
                        } else {
                            Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        }
                    }
                    "halfYear" -> {
                        if (!IS_PRO && !IS_YEARLY && !IS_HALFYEARLY) {
                            logGAEvents(this,FIREBASE_INAPP_ITEM_CLICK_HALFYEARLY)
                            startPurchase(mItem)
                        } else {
                            Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        }
                    }
                    "yearly" -> {
                        if (!IS_PRO && !IS_YEARLY) {
                            logGAEvents(this,FIREBASE_INAPP_ITEM_CLICK_YEARLY)
                            startPurchase(mItem)
                        } else {
                            Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        }
                    }
                    "free" -> {
                        if (!hasPurchased(this)) {
                            logGAEvents(this,FIREBASE_INAPP_ITEM_CLICK_FREE)
                            startPurchase(mItem)
                        } else {
                            Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        } else if (id == R.id.continueWithAdsText) {
            logGAEvents(this,FIREBASE_INAPP_CONTINUE_WITH_ADS)
            finishWithResult()

        } else if (id == R.id.manageView) {
            logGAEvents(this,FIREBASE_INAPP_MANAGE_CLICK)
            AppOpenAdsHandler.fromActivity = false


            // startActivity throws ActivityNotFoundException when nothing can handle ACTION_VIEW
            // for this URL. The catch only logs it, and the page stays open.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
                startActivity(intent)
            } catch (ae: Exception) {
                Log.d("BillingListActivity", "Test openPlaystoreAccount.." + ae.message)
            }
        } else if (id == R.id.expBillingExitButton) {
            logGAEvents(this,FIREBASE_INAPP_EXIT)
            finishWithResult()

        }
    }

    /**
     * Reads the intent extras, binds the views, then sets up the header media, the price
     * countdown, the continue countdown, purchaseHelper, the listeners, the benefit rows, the plan
     * adapter and the banner, in that order. Callbacks only work once this has run, because the
     * lateinit fields are assigned here.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.engine_activity_billing_theme)
        logGAEvents(this, FIREBASE_INAPP_SHOW_PAGE)


        val rootLayout = this@BillingListActivitytheme1.packageName


        if (intent != null) {
            val showBackArrowView = intent.getBooleanExtra("isShowBackArrow", false)
            fromSplash = intent.getStringExtra("FromSplash")
            pageId = intent.getStringExtra("Billing_PageId")
        }

        topView = findViewById<TextView>(R.id.exp_billing_top_text)
        headerLayout = findViewById<LinearLayout>(R.id.expBillingHeaderContent)
        plan1Text = findViewById<TextView>(R.id.exp_billing_top_heading1)
        plan2Text = findViewById<TextView>(R.id.exp_billing_top_heading2)
        plan3Text = findViewById<TextView>(R.id.exp_billing_top_heading3)
        plan4Text = findViewById<TextView>(R.id.exp_billing_top_heading4)
        plan5Text = findViewById<TextView>(R.id.exp_billing_top_heading5)
        plan6Text = findViewById<TextView>(R.id.exp_billing_top_heading6)
        topTitleText = findViewById<TextView>(R.id.exp_billing_top_desc)

        // Both preference objects are lateinit and must be set before any billing callback reads
        // them.
        gcmPreferences = GCMPreferences(this)
        preferences = BillingPreferences(this)


        billingList = BillingResponseHandler.getInstance().billingResponse

        trialText = findViewById<TextView>(R.id.trialValueText)
        closeView = findViewById<ImageView>(R.id.expBillingExitButton)

        manageView = findViewById<TextView>(R.id.manageView)
        if (manageView != null) manageView!!.visibility = View.VISIBLE
        continueAdsText = findViewById<TextView>(R.id.continueWithAdsText)
        if (continueAdsText != null) continueAdsText!!.paintFlags = continueAdsText!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        videoView = findViewById<VideoView>(R.id.billing_action_video)
        thumbView = findViewById<ImageView>(R.id.thumb_image)
        lottieView = findViewById<LottieAnimationView>(R.id.lottie_animation_view)


        val benefitTitle = findViewById<TextView>(R.id.exp_billing_benefit_title)
        val benefitListView = findViewById<LinearLayout>(R.id.exp_billing_list)
        timerLayout = findViewById<LinearLayout>(R.id.timer_component)
        plan0Text = findViewById<TextView>(R.id.exp_billing_top_heading0)

        // First visibility for continue-with-ads. The countdown set-up further down may hide it
        // again.
        if (this.fromSplash == "true") {
            continueAdsText?.visibility = View.VISIBLE
        } else {
            continueAdsText?.visibility = View.GONE
        }

        // Top and benefit titles come straight from the values in Slave.
        topTitleText?.setText(INAPP_TOP_TITLE)
        benefitTitle.setText(INAPP_BENEFIT_TITLE)

        val videoPath = INAPP_VIDEO_URL
        val thumbPath = INAPP_THUMB_URL


        // The thumbnail loads only for a non-empty path while connected. Otherwise thumbView keeps
        // whatever the layout gives it.
        if (thumbPath != null && thumbPath.length > 0) {
            if (Utils.isNetworkConnected(this)) {
                Picasso.get().load(thumbPath).into(thumbView)
            }
        }

        println("printing inapp page video path ....$videoPath   ${videoPath.length == 0}       $thumbPath")
        // An empty path or no connection just hides the VideoView. Otherwise the suffix of
        // INAPP_VIDEO_URL picks the view: .jpg, .jpeg or .png (all lower or all upper case) go to
        // Picasso, .gif goes to Glide with disk caching of the source data, .json becomes a Lottie
        // animation, and anything else plays in the VideoView. Example: "a.PNG" shows as an image,
        // while "a.Gif" matches none of these and goes to the video branch.
        if (videoPath.length == 0 || !Utils.isNetworkConnected(this)) {
            videoView!!.visibility = View.GONE
        } else {
            videoUrl = videoPath
            if (videoPath.endsWith(".jpeg") || videoPath.endsWith(".png") || videoPath.endsWith(".JPEG") || videoPath.endsWith(".PNG")
                || videoPath.endsWith(".jpg") || videoPath.endsWith(".JPG")
            ) {
                Picasso.get().load(videoPath).into(thumbView)
                videoView!!.visibility = View.GONE
                thumbView!!.visibility = View.VISIBLE

            } else if (videoPath.endsWith(".gif")) {
                com.bumptech.glide.Glide.with(this).load(videoPath).apply(com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(false)).into(thumbView!!)
                videoView!!.visibility = View.GONE
            } else if (videoPath.endsWith(".json")) {
                lottieView!!.setAnimationFromUrl(videoPath)
                lottieView!!.visibility = View.VISIBLE
                thumbView!!.visibility = View.GONE
                videoView!!.visibility = View.GONE
            } else {
                thumbView!!.visibility = View.GONE
                videoView!!.visibility = View.VISIBLE
                val uri = Uri.parse(videoPath)
                videoView!!.setVideoURI(uri)
                videoView!!.scaleX = 1.0f

                videoView!!.setOnPreparedListener(VideoPreparedListener(this, 0))

                videoView!!.setOnErrorListener(VideoErrorListener(this, 0))
                videoView!!.start()
            }

        }

        val expstatus = INAPP_EXPERIMENT_STATUS
        val exptype = INAPP_EXPERIMENT_TYPE
        val istimer = INAPP_EXPERIMENT_ISTIMER

        // The price countdown runs only when the experiment status is "true" in any case, the type
        // is exactly "price" and the timer flag is exactly "true". In every other case the price
        // header is hidden.
        if (expstatus != null && expstatus.equals("true", ignoreCase = true) && exptype == "price" && istimer == "true") {
            priceHandler = Handler()
            priceRunnable = object : Runnable {
                override fun run() {
                    try {
                        // The next tick is posted first, so it stays queued even when the rest of
                        // the block throws.
                        priceHandler?.postDelayed(this, 1000)
                        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                        val currentTime = Date()
                        // The end date is parsed as epoch milliseconds. A non-numeric value
                        // throws, the catch hides the header, and because the next tick is already
                        // queued the parse is tried again every second.
                        calendar.timeInMillis = Slave.INAPP_EXPERIMENT_END_DATE.toLong()
                        if (currentTime.after(calendar.time)) {
                            // The offer is over: the price header goes and the ticking stops.
                            headerLayout?.visibility = View.GONE
                            topView?.visibility = View.GONE
                            priceHandler?.removeCallbacks(this)
                        } else {
                            headerLayout?.visibility = View.VISIBLE
                            topView?.visibility = View.VISIBLE
                            // Whole days are folded into the hours: a diff of 90,061,000 ms shows
                            // "25 HRS :01 MIN :01 SEC".
                            val diff = calendar.time.time - currentTime.time
                            val diffDays = diff / oneDay
                            val diffHours = diff % oneDay / oneHour
                            val diffMinutes = diff % oneDay % oneHour / oneMinute
                            val diffSeconds = diff % oneDay % oneHour % oneMinute / oneSecond
                            plan1Text?.text = String.format("%02d", diffHours + diffDays * 24)
                            plan2Text?.text = "HRS"
                            plan3Text?.text = ":" + String.format("%02d", diffMinutes)
                            plan4Text?.text = "MIN"
                            plan5Text?.text = ":" + String.format("%02d", diffSeconds)
                            plan6Text?.text = "SEC"
                        }
                    } catch (e: Exception) {
                        topView?.visibility = View.GONE
                        headerLayout?.visibility = View.GONE
                    }
                }
            }
            // A delay of 0 runs the first tick as soon as the main thread is free, so the
            // countdown shows without a one-second gap.
            priceHandler!!.postDelayed(priceRunnable!!, 0)
        } else {
            topView?.visibility = View.GONE
            headerLayout?.visibility = View.GONE
        }

        // A mutable int box, so the anonymous Runnable can lower the count it captured.
        val timerCount = Ref.IntRef()
        var timerValue = 0

        // A missing or non-numeric INAPP_CONTINUE_BTN_TIMER leaves the value at 0, which skips the
        // countdown.
        try {
            timerValue = INAPP_CONTINUE_BTN_TIMER.toInt()
        } catch (e: Exception) {
        }
        timerCount.element = timerValue


        // The countdown applies only when the page was opened from the splash screen with a
        // positive timer. Until it ends, both the continue text and the close button are hidden.
        // Without it, close is shown at once and continue only from the splash screen.
        if (timerValue > ZERO_VALUE && this.fromSplash == "true") {
            continueAdsText?.visibility = View.GONE
            closeView?.visibility = View.GONE
            timerLayout?.visibility = View.VISIBLE
            timerHandler = Handler()
            timerRunnable = object : Runnable {
                override fun run() {
                    try {
                        timerHandler?.postDelayed(this, 1000)
                        // The count is shown, then lowered: from 3 the ticks show 3, 2, 1, and the
                        // fourth ends the countdown and brings back continue and close.
                        if (timerCount.element > 0) {
                            plan0Text?.setText("" + timerCount.element)
                            timerCount.element--
                        } else {
                            timerHandler?.removeCallbacks(this)
                            continueAdsText?.visibility = View.VISIBLE
                            closeView?.visibility = View.VISIBLE
                            timerLayout?.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        topView?.visibility = View.GONE
                        headerLayout?.visibility = View.GONE
                    }
                }
            }
            timerHandler!!.postDelayed(timerRunnable!!, 0)
        } else {
            if (this.fromSplash == "true") {
                continueAdsText?.visibility = View.VISIBLE
            } else {
                continueAdsText?.visibility = View.GONE
            }
            closeView?.visibility = View.VISIBLE
            timerLayout?.visibility = View.GONE
        }
        // Built only after the views are bound, so the activity is passed in as both arguments
        // with its fields in place.
        purchaseHelper = InAppBillingManager(this, this)
        subscribeButton = findViewById<Button>(R.id.subscribe_button)

        // Owners see the exit text and have the continue view hidden. A running continue countdown
        // still makes it visible again, now with the exit text, when it ends. continueAdsText must
        // exist in the layout, because it is dereferenced with !!.
        if (hasPurchased(this)) {
            continueAdsText!!.text = resources.getString(R.string.billing_btn_exit)
            continueAdsText!!.visibility = View.GONE
        } else {
            continueAdsText!!.text = resources.getString(R.string.cont_with_ads)
        }


        subscribeButton?.setOnClickListener(this)
        continueAdsText?.setOnClickListener(this)
        closeView?.setOnClickListener(this)
        manageView?.setOnClickListener(this)

        val recyclerView = findViewById<RecyclerView>(R.id.exp_billing_plans_list)
        val layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager


        // The list size is read when the delayed block runs, two seconds after onCreate, not when
        // it is posted.
        Handler().postDelayed({
            // With at least two plans the list scrolls to the last one.
            val n = billingList?.size ?: 0
            if (n > 1) recyclerView.smoothScrollToPosition(n - 1)
        }, 2000)



        // Each line of the benefit subtitle becomes its own row with a check icon. Trailing empty
        // lines are dropped, but blank lines in the middle stay as empty rows, so "A\n\nB\n" gives
        // three rows. The margin and padding values are in pixels.
        val data = INAPP_BENEFIT_SUBTITLE

        try {
            val dataArr = data.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            for (value in dataArr) {
                val descDynamicTxt = TextView(this)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                descDynamicTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.engine_ic_checked, 0, 0, 0)
                descDynamicTxt.compoundDrawablePadding = 10

                params.setMargins(0, 5, 0, 0)
                descDynamicTxt.text = value
                descDynamicTxt.setTextColor(ContextCompat.getColor(this, R.color.color_black))
                descDynamicTxt.layoutParams = params
                benefitListView.addView(descDynamicTxt)
            }
        } catch (e: Exception) {

            val descDynamicTxt = TextView(this)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            descDynamicTxt.text = data
            descDynamicTxt.setTextColor(ContextCompat.getColor(this, R.color.color_black))
            descDynamicTxt.layoutParams = params
            benefitListView.addView(descDynamicTxt)
        }


        // Without a non-empty list no adapter is set, the plan list stays empty and planAdapter
        // stays null.
        if (billingList != null && billingList!!.size > 0) {
            planAdapter = PlanAdapter(this, billingList!!, this)
            recyclerView.adapter = planAdapter

        }



        // The footer banner view from AHandler is added whatever its content. Its load and failure
        // callbacks are left empty.
        val adFooter = findViewById<LinearLayout>(R.id.adContainerBanner)
        val adHandler = AHandler.getInstance()
        val bannerFooter = adHandler.getBannerFooter(this, "BillingListActivityTheme1", object : OnBannerAdsIdLoaded {
            override fun loadandshowBannerAds() {}
            override fun onBannerFailToLoad() {}
        })
        adFooter.addView(bannerFooter)

    }

    override fun onPause() {
        super.onPause()
        wasPaused = true

    }

    /**
     * Restarts the header video only after a pause, and only for paths ending in .mp4 or .3gp
     * written all lower or all upper case. Any other path that was sent to the VideoView in
     * onCreate is not restarted here, and wasPaused stays true for it.
     */
    override fun onResume() {
        super.onResume()

        val videoPath = INAPP_VIDEO_URL

        if (wasPaused) {
            if (videoPath.endsWith(".mp4") || videoPath.endsWith(".3GP") || videoPath.endsWith(".MP4") || videoPath.endsWith(".3gp")) {
                wasPaused = false

                videoView?.start()
            }
        }

    }


}
