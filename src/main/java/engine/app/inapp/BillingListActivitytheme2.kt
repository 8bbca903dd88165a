/*
 * Shows a paywall listing subscription plans, a list of premium features and a header picture,
 * animation or video chosen from remote settings, plus two optional countdowns driven by
 * self-reposting Handler runnables. Plans come from the shared BillingResponseHandler list, and
 * the same list is indexed by row positions from BillingAdapter. A purchase click is checked
 * against the tier flags held in Slave, then startPurchase hands a one-product query to
 * InAppBillingManager. The result comes back through the BillingEventListener callbacks, which
 * store tier flags in BillingPreferences, copy them into Slave, show the upgrade dialog and report
 * each step through reportInAppEvent. onCreate must run before any click or billing callback,
 * because those use !! on the fields it assigns.
 */
package engine.app.inapp

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemAdapter
import app.ads.request.ResponseListener
import app.ads.request.InHouseAdRequester
import billing.BillingEventListener
import app.listener.RecyclerViewClickListener
import app.media.listeners.BillingTheme2DialogClickListener
import app.media.listeners.VideoErrorListener
import app.media.listeners.VideoPreparedListener
import app.purchase.BillingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.squareup.picasso.Picasso
import engine.app.R
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.fcm.GCMPreferences
import engine.app.openads.AppOpenAdsHandler
import engine.app.rest.request.DataRequest
import engine.app.serviceprovider.Utils
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.server.v2.Billing
import engine.app.server.v2.BillingPremium
import engine.app.server.v2.BillingPremiumResponseHandler
import engine.app.server.v2.BillingResponseHandler
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.DataHubHandler
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Serves as its own click handler for the purchase, continue, close and manage views, and as the
 * row listener passed to BillingAdapter.
 */
class BillingListActivitytheme2 : Activity(), BillingEventListener, View.OnClickListener, RecyclerViewClickListener {
    companion object {
        @JvmField
        val defaultFlag = 0
    }

    var gcmPreferences: GCMPreferences? = null
    private var billingHelper: InAppBillingManager? = null
    private var purchaseButton: Button? = null
    /**
     * Set by reportInAppEvent for an "Attempt" and cleared by onUserCancel, so at most one cancel
     * is reported per attempted purchase.
     */
    private var purchaseAttempted = false
    /**
     * Taken from the selected plan in onClick before the purchase starts, then placed in the
     * upgrade dialog's description by showUpgradeDialog.
     */
    private var offerText: String? = null
    private var manageText: TextView? = null
    private var topTitleText: TextView? = null
    var videoView: VideoView? = null
    var gifImageView: ImageView? = null
    var lottieView: LottieAnimationView? = null
    private var timerText: TextView? = null
    private var timerLayout: LinearLayout? = null
    /**
     * priceHandler and priceTimerTask run the experiment price countdown. timerHandler and
     * timerRunnable run the continue-button countdown. finishWithResult removes both runnables.
     */
    private var priceHandler: Handler? = null
    private var priceTimerTask: Runnable? = null
    private var timerHandler: Handler? = null
    private var timerRunnable: Runnable? = null
    private var continueTimerLayout: LinearLayout? = null
    private var benefitText1: TextView? = null
    private var benefitText2: TextView? = null
    private var benefitText3: TextView? = null
    private var benefitText4: TextView? = null
    private var benefitText5: TextView? = null
    private var benefitText6: TextView? = null
    /**
     * Holds the handler's own list, not a copy, so positions reported by BillingAdapter index
     * straight into it.
     */
    private var billingList: ArrayList<Billing>? = null
    private var premiumList: ArrayList<BillingPremium>? = null
    var videoOverlay: View? = null
    private var offerIcon: ImageView? = null
    private var premiumImage: ImageView? = null
    private var billingAdapter: BillingAdapter? = null
    /**
     * Set in onPause and read in onResume to decide whether the header video must be restarted.
     */
    private var isPaused = false
    private var continueWithAdsText: TextView? = null
    private var closeImage: ImageView? = null
    private var trialDescText: TextView? = null
    /**
     * Replaced in onCreate by the "FromSplash" extra, which may be null. Only the exact string
     * "true" counts as coming from the splash screen.
     */
    private var fromSplash: String? = "false"
    /**
     * Sent as the page id in experiment reports.
     */
    private var pageId: String? = ""
    /**
     * Assigned only when a header media path is present and the network is up, and sent with
     * experiment reports.
     */
    private var videoUrl: String? = null
    /**
     * Called for the plan row that becomes active. It sets the button text and builds the trial
     * line. Example: iap_trial_des "Try free, then #/month" with price "$4.99" splits into ["Try
     * free, then ", "/month"] and shows "Try free, then $4.99/month".
     */
    override fun onItemActive(position: Int) {
        val billing = billingList!![position]
        // Once any plan is owned, the button shows subscription state from
        // refreshSubscriptionButton instead of the plan's own text.
        if (Slave.hasPurchased(this)){
            refreshSubscriptionButton()
        }else{
            purchaseButton!!.text = billing.button_text
        }
        val iapTrialDesc = billing.iap_trial_des
        if (iapTrialDesc != null && iapTrialDesc.isNotEmpty()) {
            if (iapTrialDesc.contains("#")) {
                // dropLastWhile removes trailing empty pieces, so "abc#" yields ["abc"]. getOrElse
                // then supplies "" for a missing second piece. Any text after a second "#" is
                // ignored.
                val trialList = iapTrialDesc.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val builder = StringBuilder()
                builder.append("")
                builder.append(trialList.getOrElse(0) { "" })
                // fromHtml turns the price markup into styled text, but appending it to a
                // StringBuilder keeps only the plain characters.
                builder.append(Html.fromHtml(billing.product_price))
                builder.append(trialList.getOrElse(1) { "" })
                trialDescText!!.text = ""
                val data = builder.toString()
                trialDescText!!.text = data
                return
            }
        }
        // Text without "#", or empty or null text, is shown as stored.
        trialDescText!!.text = billing.iap_trial_des
    }

    override fun onRedirectRequested(mView: View, reDirectUrl: String) {}
    /**
     * For each purchase, walks the configured plans in list order. The first plan whose type
     * matches and whose product_id is among the purchase's products sets that tier, shows the
     * dialog and breaks out of the plan loop only. Example: products ["app_monthly"] skip a weekly
     * plan "app_weekly" and match the monthly plan, so setMonthly(true) runs. Afterwards every
     * purchased product is reported as "Success".
     */
    override fun onPurchasesSuccess(billing_response: ArrayList<Purchase>) {
        logGAEvents(this, EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_SUCCESSFULL2)
        for (purchase in billing_response) {
            val productIds: MutableList<String?> = purchase.products
            logGAEvents(this, EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_SETDATA2)
            for (billing in BillingResponseHandler.getInstance().billingResponse) {
                // Plans with no billing_type are skipped. Matching by when is case-sensitive, so
                // only these exact type strings take effect.
                val billing_type = billing.billing_type ?: continue
                when (billing_type) {
                    "free" -> {
                    }

                    "weekly" -> if (billing_type.equals(
                            "weekly",
                            ignoreCase = true
                        ) && productIds.contains(
                            billing.product_id
                        )
                    ) {
                        billingPrefs!!.setWeekly(true)
                        logGAEvents(
                            this,
                            EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_SUCCESSFULL_WEEKLY2
                        )
                        // The Slave flag is read back from the stored "is_weekly" value rather
                        // than set directly, so Slave matches what the preferences hold. The other
                        // tiers do the same with their own keys.
                        Slave.IS_WEEKLY = billingPrefs!!.preferences.getBoolean("is_weekly", false)
                        showUpgradeDialog(billing.product_id!!)
                        break
                    }

                    "monthly" -> if (billing_type.equals(
                            "monthly",
                            ignoreCase = true
                        ) && productIds.contains(
                            billing.product_id
                        )
                    ) {
                        logGAEvents(
                            this,
                            EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_SUCCESSFULL_MONTHLY2
                        )
                        println("Slave.hasPurchased ajfhawdkjsHSfkaj >>002 ")
                        billingPrefs!!.setMonthly(true)
                        Slave.IS_MONTHLY = billingPrefs!!.preferences.getBoolean("is_monthly", false)
                        showUpgradeDialog(billing.product_id!!)
                        break
                    }

                    "quarterly" -> if (billing_type.equals(
                            "quarterly",
                            ignoreCase = true
                        ) && productIds.contains(
                            billing.product_id
                        )
                    ) {
                        logGAEvents(
                            this,
                            EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_SUCCESSFULL_QUARTERLY2
                        )
                        billingPrefs!!.setQuarterly(true)
                        Slave.IS_QUARTERLY = billingPrefs!!.preferences.getBoolean("is_quarterly", false)
                        showUpgradeDialog(billing.product_id!!)
                        break
                    }

                    "halfYear" -> if (billing_type.equals(
                            "halfYear",
                            ignoreCase = true
                        ) && productIds.contains(
                            billing.product_id
                        )
                    ) {
                        logGAEvents(
                            this,
                            EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_SUCCESSFULL_HALF_YEARLY2
                        )
                        billingPrefs!!.setHalfYearly(true)
                        Slave.IS_HALFYEARLY = billingPrefs!!.preferences.getBoolean("is_halfyearly", false)
                        showUpgradeDialog(billing.product_id!!)
                        break
                    }

                    "yearly" -> if (billing_type.equals(
                            "yearly",
                            ignoreCase = true
                        ) && productIds.contains(
                            billing.product_id
                        )
                    ) {
                        logGAEvents(
                            this,
                            EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_SUCCESSFULL_YEARLY2
                        )
                        billingPrefs!!.setYearly(true)
                        Slave.IS_YEARLY = billingPrefs!!.preferences.getBoolean("is_yearly", false)
                        showUpgradeDialog(billing.product_id!!)
                        break
                    }

                    "pro" -> if (billing_type.equals("pro", ignoreCase = true) && productIds.contains(
                            billing.product_id
                        )
                    ) {
                        billingPrefs!!.setPro(true)
                        // The pro tier is stored under the key "is_premium", not "is_pro".
                        Slave.IS_PRO = billingPrefs!!.preferences.getBoolean("is_premium", false)
                        logGAEvents(
                            this,
                            EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_SUCCESSFULL_PRO2
                        )
                        showUpgradeDialog(billing.product_id!!)
                        break
                    }
                }
            }
            // Runs for each purchase whether or not a plan matched, so unmatched products are
            // still reported.
            for (product in purchase.products) {
                reportInAppEvent(product!!, "Success")
            }
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseSuccess   ")
    }

    /**
     * Returns RESULT_OK on every exit path. Both countdown runnables re-post themselves every
     * second, so they are removed here to stop them updating views after finish.
     */
    fun finishWithResult() {
        setResult(RESULT_OK)
        if (priceTimerTask != null) {
            priceHandler?.removeCallbacks(priceTimerTask!!)
        }
        if (timerRunnable != null) {
            timerHandler?.removeCallbacks(timerRunnable!!)
        }
        finish()
    }

    /**
     * Clears the flag for every plan type present in the configured list, not only the failed
     * products, then reports each failed id. product_ids must not be null, or the !! throws after
     * the flags are already cleared.
     */
    override fun onPurchasesFailed(product_ids: ArrayList<String>?) {
        logGAEvents(this, EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_FAIL2)
        for (billing in BillingResponseHandler.getInstance().billingResponse) {
            val genericType2 = billing.billing_type
            if (genericType2 != null) {
                when (genericType2) {
                    "weekly" -> {
                        billingPrefs!!.setWeekly(false)
                        Slave.IS_WEEKLY = billingPrefs!!.preferences.getBoolean("is_weekly", false)
                    }
                    "monthly" -> {
                        billingPrefs!!.setMonthly(false)
                        println("Slave.hasPurchased ajfhawdkjsHSfkaj >>003 ")
                        Slave.IS_MONTHLY = billingPrefs!!.preferences.getBoolean("is_monthly", false)
                    }
                    "quarterly" -> {
                        billingPrefs!!.setQuarterly(false)
                        Slave.IS_QUARTERLY = billingPrefs!!.preferences.getBoolean("is_quarterly", false)
                    }
                    "halfYear" -> {
                        billingPrefs!!.setHalfYearly(false)
                        Slave.IS_HALFYEARLY = billingPrefs!!.preferences.getBoolean("is_halfyearly", false)
                    }
                    "yearly" -> {
                        billingPrefs!!.setYearly(false)
                        Slave.IS_YEARLY = billingPrefs!!.preferences.getBoolean("is_yearly", false)
                    }
                    "pro" -> {
                        billingPrefs!!.setPro(false)
                        Slave.IS_PRO = billingPrefs!!.preferences.getBoolean("is_premium", false)
                    }
                }
            }
        }
        for (product in product_ids!!) {
            reportInAppEvent(product, "Failed")
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseFailed   ")
    }

    /**
     * Reports "Attempt" first, which also sets purchaseAttempted. It then builds a single-product
     * query: "pro" plans are bought as one-time "inapp" products, and every other type, including
     * "free", as "subs". productId is set on the manager before purchase is called.
     */
    fun startPurchase(billing: Billing) {
        reportInAppEvent(billing.product_id!!, "Attempt")
        if (billing.billing_type.equals("pro", ignoreCase = true)) {
            val mSkuDetailInputList = ArrayList<QueryProductDetailsParams.Product>()
            val mSkuDetailInputParam =
                QueryProductDetailsParams.Product.newBuilder()
            mSkuDetailInputParam.setProductId(billing.product_id)
            mSkuDetailInputParam.setProductType("inapp")
            mSkuDetailInputList.add(mSkuDetailInputParam.build())
            billingHelper!!.productId = billing.product_id
            billingHelper!!.purchase("inapp", mSkuDetailInputList, false)
        } else {
            val mSkuDetailInputList = ArrayList<QueryProductDetailsParams.Product>()
            val mSkuDetailInputParam =
                QueryProductDetailsParams.Product.newBuilder()
            mSkuDetailInputParam.setProductId(billing.product_id)
            mSkuDetailInputParam.setProductType("subs")
            mSkuDetailInputList.add(mSkuDetailInputParam.build())
            billingHelper!!.productId = billing.product_id
            billingHelper!!.purchase("subs", mSkuDetailInputList, false)
        }
    }

    /**
     * Sends up to two reports. The experiment report goes out only when INAPP_EXPERIMENT_STATUS
     * equals "true" ignoring case, and carries the experiment fields, pageId and videoUrl. The
     * plain in-app report with product and status is built on every call. Each one is sent only if
     * the requester sees a network, and responses are only printed.
     */
    private fun reportInAppEvent(product: String, type: String) {
        println("response INApp reporting calling purchase.." + type + "  " + Slave.INAPP_EXPERIMENT_STATUS + "  " + product)
        if (type == "Attempt") {
            purchaseAttempted = true
        }
        if (Slave.INAPP_EXPERIMENT_STATUS != null && Slave.INAPP_EXPERIMENT_STATUS.equals(
                "true",
                ignoreCase = true
            )
        ) {
            val dataHubPreference = DataHubPreference(this)
            val dataHubHandler = DataHubHandler()
            val constants = DataHubConstant(this)
            val gcmPreferences = GCMPreferences(this)
            val pageid = pageId
            val provider_placement = Slave.INAPP_EXPERIMENT_TYPE
            val creative_name = Slave.INAPP_EXPERIMENT_BANNERID
            val creative_id = Slave.INAPP_EXPERIMENT_ID
            val video_thumb_url = videoUrl
            val request = DataRequest()
            val mAdsRequester = InHouseAdRequester(
                this,
                object : ResponseListener {
                    override fun onStringResponse(str: String?, i: Int) = println("response INApp reporting Failed  $str")
                    override fun onObjectResponse(obj: Any?, i: Int) = println("response INApp reporting ok $obj")
                },
                9
            )
            val mAdsLoader = mAdsRequester.adLoader
            mAdsLoader.productId = product
            mAdsLoader.experimentStatus = type
            mAdsLoader.experimentId = creative_id
            mAdsLoader.experimentType = provider_placement
            mAdsLoader.experimentBannerId = creative_name
            mAdsLoader.videoUrl = video_thumb_url
            mAdsLoader.pageId = pageid
            // With no network the experiment report is dropped. Nothing is queued or retried.
            if (mAdsRequester.isNetworkAvailable) {
                mAdsLoader.sendRequest(mAdsRequester.experimentReportUrl, request, mAdsRequester.placement)
            }
        }
        val dataHubPreference = DataHubPreference(this)
        val dataHubHandler = DataHubHandler()
        val constants = DataHubConstant(this)
        val gcmPreferences = GCMPreferences(this)
        val request = DataRequest()
        val mAdsRequester = InHouseAdRequester(
            this,
            object : ResponseListener {
                override fun onStringResponse(str: String?, i: Int) = println("response INApp Failed  $str")
                override fun onObjectResponse(obj: Any?, i: Int) = println("response INApp ok $obj")
            }, 8
        )
        val mAdsLoader = mAdsRequester.adLoader
        mAdsLoader.productId = product
        mAdsLoader.status = type
        // Same rule for the plain report: no network, no request.
        if (mAdsRequester.isNetworkAvailable) {
            mAdsLoader.sendRequest(mAdsRequester.inAppReportUrl, request, mAdsRequester.placement)
        }
    }

    private var billingPrefs: BillingPreferences? = null
    /**
     * Millisecond units for the price countdown. dayMillis = 1000 × 60 × 60 × 24 = 86,400,000.
     */
    private val secondMillis = 1000L
    private val minuteMillis = secondMillis * 60
    private val hourMillis = minuteMillis * 60
    private val dayMillis = hourMillis * 24
    /**
     * Opens a non-cancelable, untitled dialog on a transparent window, so it closes only through
     * its two buttons. btn_mainapp gets BillingTheme2DialogClickListener with index 0 and
     * btn_premiumBill gets index 1. Callers pass the purchased product id, which is also appended
     * to the analytics event name.
     */
    fun showUpgradeDialog(product_id: String) {
        val dialog = Dialog(this, R.style.UpgradeDialogTheme)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.activity_upgradedialog)
        logGAEvents(this, EngineAnalyticsConstant.FIREBASE_BILLING_PURCHASE_EVENT2 + product_id)
        val titleText = dialog.findViewById<TextView>(R.id.upgrade_dialog_title)
        val descr = dialog.findViewById<TextView>(R.id.upgrade_dialog_subtitle)
        val dataHubPreference = DataHubPreference(this)
        var app_name = dataHubPreference.appname
        // appname must not be null here. Every "#" is removed, so "My#App" shows as "MyApp".
        if (app_name!!.contains("#")) {
            app_name = app_name.replace("#", "")
        }
        titleText.text = Html.fromHtml("<b>$app_name</b> User,")
        descr.text = Html.fromHtml("You have been upgraded to <b>$offerText</b> successfully.")
        val continueText = dialog.findViewById<LinearLayout>(R.id.btn_mainapp)
        val premiumBill_Text = dialog.findViewById<LinearLayout>(R.id.btn_premiumBill)
        continueText.setOnClickListener(
            BillingTheme2DialogClickListener(
                dialog,
                this,
                0
            )
        )
        premiumBill_Text.setOnClickListener(
            BillingTheme2DialogClickListener(
                dialog,
                this,
                1
            )
        )
        dialog.show()
    }

    /**
     * Looks at each configured plan and, when that plan's type is the user's highest tier, sets
     * the button. Lower tiers leave it enabled as "Upgrade Subscription", while yearly and pro
     * disable it as "Subscribed". Example: with IS_MONTHLY and IS_YEARLY both set, the monthly
     * check fails because of yearly and the yearly plan disables the button. Later matches
     * overwrite earlier ones. A tier whose plan is missing from the list changes nothing.
     */
    fun refreshSubscriptionButton() {
        val billingResponse = BillingResponseHandler.getInstance()
        for (i in billingResponse.billingResponse) {
            val genericType = i.billing_type
            if (genericType != null) {
                when (genericType) {
                    "free" -> {}
                    "weekly" -> if (genericType.equals(
                            "weekly",
                            ignoreCase = true
                        ) && !Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY
                        && Slave.IS_WEEKLY
                    ) {
                        purchaseButton!!.isEnabled = true
                        purchaseButton!!.text = "Upgrade Subscription"
                    }
                    "monthly" -> if (genericType.equals(
                            "monthly",
                            ignoreCase = true
                        ) && !Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY
                        && Slave.IS_MONTHLY
                    ) {
                        purchaseButton!!.isEnabled = true
                        purchaseButton!!.text = "Upgrade Subscription"
                    }
                    "quarterly" -> if (genericType.equals(
                            "quarterly",
                            ignoreCase = true
                        ) && !Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && Slave.IS_QUARTERLY
                    ) {
                        purchaseButton!!.isEnabled = true
                        purchaseButton!!.text = "Upgrade Subscription"
                    }
                    "halfYear" -> if (genericType.equals(
                            "halfYear",
                            ignoreCase = true
                        ) && !Slave.IS_PRO && !Slave.IS_YEARLY && Slave.IS_HALFYEARLY
                    ) {
                        purchaseButton!!.isEnabled = true
                        purchaseButton!!.text = "Upgrade Subscription"
                    }
                    "yearly" -> if (genericType.equals("yearly", ignoreCase = true) && Slave.IS_YEARLY) {
                        purchaseButton!!.isEnabled = false
                        purchaseButton!!.text = "Subscribed"
                    }
                    "pro" -> if (genericType.equals("pro", ignoreCase = true) && Slave.IS_PRO) {
                        purchaseButton!!.isEnabled = false
                        purchaseButton!!.text = "Subscribed"
                    }
                }
            }
        }
    }

    /**
     * finishWithResult sets the result and removes the countdown runnables before the default back
     * handling runs.
     */
    override fun onBackPressed() {
        finishWithResult()
        super.onBackPressed()
    }

    /**
     * Dispatches on view id. For the purchase button, the adapter's selected row picks the plan.
     * Each tier may be bought only when no equal or higher tier flag is set, in the order weekly <
     * monthly < quarterly < halfYear < yearly < pro. Example: with only IS_MONTHLY set, quarterly
     * proceeds as an upgrade while weekly or monthly show the toast.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btnPurchase) {
            logGAEvents(this, EngineAnalyticsConstant.FIREBASE_INAPP_ATTEMPT_SUBS_BTN_CLICK2)
            // billingAdapter exists only when the plan list was non-empty at onCreate. Without it
            // the purchase click does nothing beyond the analytics event.
            if (billingAdapter != null) {
                val selectedPos = billingAdapter!!.selectedPosition
                val billing = billingList!![selectedPos]
                offerText = billing.product_offer_text
                Log.d(
                    "BillingListActivity",
                    "Test onViewClicked...." + billing.billing_type + " " + selectedPos
                )
                val billing_type = billing.billing_type
                if (billing_type != null) {
                    when (billing_type) {
                        "free" -> if (!Slave.hasPurchased(this)) {
                            logGAEvents(
                                this,
                                EngineAnalyticsConstant.FIREBASE_INAPP_ITEM_CLICK_FREE2
                            )
                            startPurchase(billing)
                        } else {
                            Toast.makeText(
                                this,
                                "You are already a premium member",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        "weekly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY
                            && !Slave.IS_WEEKLY
                        ) {
                            logGAEvents(
                                this,
                                EngineAnalyticsConstant.FIREBASE_INAPP_ITEM_CLICK_WEEKLY2
                            )
                            startPurchase(billing)
                        } else {
                            Toast.makeText(
                                this,
                                "You are already a premium member",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        "monthly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY
                            && !Slave.IS_MONTHLY
                        ) {
                            logGAEvents(this, EngineAnalyticsConstant.FIREBASE_INAPP_ITEM_CLICK_MONTHLY)
                            startPurchase(billing)
                        } else {
                            Toast.makeText(
                                this,
                                "You are already a premium member",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        "quarterly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY) {
                            logGAEvents(
                                this,
                                EngineAnalyticsConstant.FIREBASE_INAPP_ITEM_CLICK_QUARTERLY
                            )
                            startPurchase(billing)
                        } else {
                            Toast.makeText(
                                this,
                                "You are already a premium member",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        "halfYear" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY) {
                            logGAEvents(
                                this,
                                EngineAnalyticsConstant.FIREBASE_INAPP_ITEM_CLICK_HALFYEARLY2
                            )
                            startPurchase(billing)
                        } else {
                            Toast.makeText(
                                this,
                                "You are already a premium member",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        "yearly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY) {
                            logGAEvents(
                                this,
                                EngineAnalyticsConstant.FIREBASE_INAPP_ITEM_CLICK_YEARLY2
                            )
                            startPurchase(billing)
                        } else {
                            Toast.makeText(
                                this,
                                "You are already a premium member",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        "pro" -> if (!Slave.IS_PRO) {
                            logGAEvents(this, EngineAnalyticsConstant.FIREBASE_INAPP_ITEM_CLICK_PRO2)
                            startPurchase(billing)
                        } else {
                            Toast.makeText(
                                this,
                                "You are already a premium member",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        } else if (id == R.id.continuewithads_text) {
            logGAEvents(this, EngineAnalyticsConstant.FIREBASE_INAPP_CONTINUE_WITH_ADS2)
            finishWithResult()
        } else if (id == R.id.btnManage) {
            logGAEvents(this, EngineAnalyticsConstant.FIREBASE_INAPP_MANAGE_CLICK2)
            AppOpenAdsHandler.fromActivity = false
            // If no activity can handle the VIEW intent, the exception is logged and the paywall
            // stays open.
            try {
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/account/subscriptions")
                    )
                )
            } catch (e: Exception) {
                Log.d("BillingListActivity", "Test openPlaystoreAccount.." + e.message)
            }
        } else if (id == R.id.closeimage) {
            logGAEvents(this, EngineAnalyticsConstant.FIREBASE_INAPP_EXIT2)
            finishWithResult()
        }
    }

    private var subTitleText: TextView? = null
    /**
     * Order matters: views are looked up first, then the shared lists and preferences, then the
     * media and both countdowns, then the billing manager, click listeners, adapters and finally
     * the footer banner.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing_list_theme2)
        logGAEvents(this, EngineAnalyticsConstant.FIREBASE_INAPP_SHOW_PAGE2)
        getPackageName()
        if (getIntent() != null) {
            val isShowBackArrow = getIntent().getBooleanExtra("isShowBackArrow", false)
            // getStringExtra returns null when the extra is absent, and null then follows the
            // not-from-splash path below.
            fromSplash = getIntent().getStringExtra("FromSplash")
            pageId = getIntent().getStringExtra("Billing_PageId")
        }

        timerText = findViewById(R.id.timerText)
        timerLayout = findViewById(R.id.timerLayout)
        benefitText1 = findViewById(R.id.benefitText1)
        benefitText2 = findViewById(R.id.benefitText2)
        benefitText3 = findViewById(R.id.benefitText3)
        benefitText4 = findViewById(R.id.benefitText4)
        benefitText5 = findViewById(R.id.benefitText5)
        benefitText6 = findViewById(R.id.benefitText6)
        topTitleText = findViewById(R.id.top_title_text)
        gcmPreferences = GCMPreferences(this)
        billingPrefs = BillingPreferences(this)
        // billingList and premiumList must be loaded into their handlers before this activity
        // starts. An empty list leaves the matching RecyclerView without an adapter.
        billingList = BillingResponseHandler.getInstance().billingResponse
        premiumList = BillingPremiumResponseHandler.getInstance().billingResponse
        trialDescText = findViewById(R.id.trial_des_text)
        closeImage = findViewById(R.id.closeimage)
        manageText = findViewById(R.id.btnManage)
        manageText?.setVisibility(View.VISIBLE)
        continueWithAdsText = findViewById(R.id.continuewithads_text)
        continueWithAdsText?.setPaintFlags(continueWithAdsText!!.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        videoView = findViewById(R.id.video_view)
        gifImageView = findViewById(R.id.imageview)
        offerIcon = findViewById(R.id.imgStar)
        premiumImage = findViewById(R.id.imgCrown)
        lottieView = findViewById(R.id.lottieView)
        val benefitTitleText = findViewById<TextView>(R.id.benefitTitleText)
        videoOverlay = findViewById(R.id.video_overlay)
        continueTimerLayout = findViewById(R.id.continuewithads_timerLayout)
        subTitleText = findViewById(R.id.subtitle_text)
        // The close icon is visible either way here. The continue-with-ads link appears only when
        // coming from the splash screen, and the countdown block below can change both again.
        if (fromSplash == "true") {
            continueWithAdsText?.setVisibility(View.VISIBLE)
            closeImage?.setVisibility(View.VISIBLE)
        } else {
            continueWithAdsText?.setVisibility(View.GONE)
            closeImage?.setVisibility(View.VISIBLE)
        }
        topTitleText?.setText(Slave.INAPP_TOP_TITLE)
        benefitTitleText.setText(Slave.INAPP_BENEFIT_TITLE)
        val bill_Offer_icon = Slave.INAPP_THEME2_OFFER_ICON
        val iap_video_path = Slave.INAPP_VIDEO_URL
        val iap_thumb_path = Slave.INAPP_THUMB_URL
        val premium_default_path = Slave.INAPP_THEME2_PREMIUM_DEFAULT
        println(
            "printing inapp page video path .. " + iap_video_path + "  " + iap_thumb_path
                    + "  " + bill_Offer_icon
        )
        // The premium image loads only with a non-empty URL and a live network. Otherwise the
        // layout's own drawable stays.
        if (premium_default_path != null && !premium_default_path.isEmpty() && Utils.isNetworkConnected(
                this
            )
        ) {
            Picasso.get().load(premium_default_path).into(premiumImage)
            println(
                "printing inapp page video path 1111.. " + iap_video_path + "  " + iap_thumb_path
                        + "  " + bill_Offer_icon
            )
        }
        // Without an offer icon URL or a network, the icon is hidden, though a local background is
        // still assigned to it.
        if (bill_Offer_icon != null && !bill_Offer_icon.isEmpty() && Utils.isNetworkConnected(this)) {
            Picasso.get().load(bill_Offer_icon).into(offerIcon)
            println(
                "printing inapp page video path 222.. " + iap_video_path + "  " + iap_thumb_path
                        + "  " + bill_Offer_icon
            )
        } else {
            offerIcon?.setVisibility(View.GONE)
            offerIcon!!.setBackgroundResource(R.drawable.iap_offer_icon)
        }
        // The header media type is chosen by file suffix. ".jpeg/.jpg/.png" in lower or upper case
        // load as a still image with Picasso, ".gif" with Glide, ".json" as a Lottie animation
        // from the URL. Anything else is played as a video stream in the VideoView.
        if (iap_video_path != null && !iap_video_path.isEmpty() && Utils.isNetworkConnected(this)) {
            videoUrl = iap_video_path
            if (iap_video_path.endsWith(".jpeg") ||
                iap_video_path.endsWith(".png") ||
                iap_video_path.endsWith(".JPEG") ||
                iap_video_path.endsWith(".PNG") ||
                iap_video_path.endsWith(".jpg") ||
                iap_video_path.endsWith(".JPG")
            ) {
                println(
                    "printing inapp page video path 4444.. " + iap_video_path + "  " + iap_thumb_path
                            + "  " + bill_Offer_icon
                )
                Picasso.get().load(iap_video_path).into(gifImageView)
                videoView!!.visibility = View.GONE
                gifImageView!!.visibility = View.VISIBLE
            } else if (iap_video_path.endsWith(".gif")) {
                println(
                    "printing inapp page video path ..555 " + iap_video_path + "  " + iap_thumb_path
                            + "  " + bill_Offer_icon
                )
                // DiskCacheStrategy.DATA stores the original downloaded bytes on disk, and the
                // memory cache stays enabled.
                Glide.with(this)
                    .load(iap_video_path)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .skipMemoryCache(false)
                    )
                    .into(gifImageView!!)
                videoView!!.visibility = View.GONE
            } else if (iap_video_path.endsWith(".json")) {
                println(
                    "printing inapp page video path .6666. " + iap_video_path + "  " + iap_thumb_path
                            + "  " + bill_Offer_icon
                )
                lottieView!!.setAnimationFromUrl(iap_video_path)
                lottieView!!.visibility = View.VISIBLE
                gifImageView!!.visibility = View.GONE
                videoView!!.visibility = View.GONE
            } else {
                println(
                    "printing inapp page video path .7777. " + iap_video_path + "  " + iap_thumb_path
                            + "  " + bill_Offer_icon
                )
                // The overlay is shown over the video. Prepared and error callbacks go to
                // VideoPreparedListener and VideoErrorListener.
                videoView!!.visibility = View.VISIBLE
                videoOverlay?.setVisibility(View.VISIBLE)
                videoView!!.setVideoURI(Uri.parse(iap_video_path))
                videoView!!.scaleX = 1f
                videoView!!.setOnPreparedListener(VideoPreparedListener(this, 1))
                videoView!!.setOnErrorListener(VideoErrorListener(this, 1))
                videoView!!.start()
            }
        } else {
            println(
                "printing inapp page video path 333.. " + iap_video_path + "  " + iap_thumb_path
                        + "  " + bill_Offer_icon
            )
            videoView!!.visibility = View.GONE
        }
        // The price countdown runs only when the experiment status is "true" ignoring case, its
        // type is exactly "price" and its timer flag is exactly "true".
        val iap_paywall_ab_test = Slave.INAPP_EXPERIMENT_STATUS
        if (iap_paywall_ab_test != null && iap_paywall_ab_test.equals(
                "true",
                ignoreCase = true
            ) && Slave.INAPP_EXPERIMENT_TYPE == "price" && Slave.INAPP_EXPERIMENT_ISTIMER == "true"
        ) {
            priceHandler = Handler()
            priceTimerTask = object : Runnable {
                override fun run() {
                    try {
                        // Same one-second tick as theme 1's price timer, on the theme 2 views.
                        priceHandler?.postDelayed(this, 1000)
                        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                        val currentTime = Date()
                        // INAPP_EXPERIMENT_END_DATE must be a numeric epoch-milliseconds string. A
                        // parse failure lands in the catch, which hides the timer views.
                        calendar.timeInMillis = Slave.INAPP_EXPERIMENT_END_DATE.toLong()
                        if (currentTime.after(calendar.time)) {
                            timerLayout?.visibility = View.GONE
                            timerText?.visibility = View.GONE
                            // Removing the callback right after the repost at the top of run
                            // cancels that repost, which ends the loop.
                            priceHandler?.removeCallbacks(this)
                        } else {
                            timerLayout?.visibility = View.VISIBLE
                            timerText?.visibility = View.VISIBLE
                            // Example: diff = 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1
                            // second, shown as "25" HRS ":01" MIN ":01" SEC. Days are folded into
                            // the hour field, so there is no separate day display.
                            val diff = calendar.time.time - currentTime.time
                            val diffDays = diff / dayMillis
                            val diffHours = diff % dayMillis / hourMillis
                            val diffMinutes = diff % dayMillis % hourMillis / minuteMillis
                            val diffSeconds = diff % dayMillis % hourMillis % minuteMillis / secondMillis
                            // The six benefit text views are reused as the countdown's digit and
                            // unit labels.
                            benefitText1?.text = String.format("%02d", diffHours + diffDays * 24)
                            benefitText2?.text = "HRS"
                            benefitText3?.text = ":" + String.format("%02d", diffMinutes)
                            benefitText4?.text = "MIN"
                            benefitText5?.text = ":" + String.format("%02d", diffSeconds)
                            benefitText6?.text = "SEC"
                        }
                    } catch (e: Exception) {
                        timerText?.visibility = View.GONE
                        timerLayout?.visibility = View.GONE
                    }
                }
            }
            // A zero delay runs the first tick on the next looper pass, after onCreate returns.
            priceHandler!!.postDelayed(priceTimerTask!!, 0)
        } else {
            timerText?.setVisibility(View.GONE)
            timerLayout?.setVisibility(View.GONE)
        }
        // Holds the remaining seconds in a mutable box that the runnable below decrements between
        // ticks.
        val timerCount = Ref.IntRef()
        var inappContinueBtn_Timer = 0
        try {
            // Parsed from the remote setting. A zero, negative or unparsable value skips the
            // countdown.
            inappContinueBtn_Timer = Slave.INAPP_CONTINUE_BTN_TIMER.toInt()
        } catch (e: Exception) {
            // a missing or invalid timer value leaves the countdown off
        }
        timerCount.element = inappContinueBtn_Timer
        // Example: a timer of 5 shows 5, 4, 3, 2, 1 in the benefit title one second apart. On the
        // next tick, about 5 s after start, the continue link and close icon return and the
        // countdown layout hides. Until then there is no on-screen exit.
        if (inappContinueBtn_Timer > 0 && fromSplash == "true") {
            continueWithAdsText?.setVisibility(View.GONE)
            closeImage?.setVisibility(View.GONE)
            continueTimerLayout?.setVisibility(View.VISIBLE)
            timerHandler = Handler()
            timerRunnable = object : Runnable {
                override fun run() {
                    try {
                        timerHandler?.postDelayed(this, 1000)
                        // Same countdown as theme 1, shown in the benefit title.
                        if (timerCount.element > 0) {
                            benefitTitleText?.setText("" + timerCount.element)
                            timerCount.element--
                        } else {
                            timerHandler?.removeCallbacks(this)
                            continueWithAdsText?.visibility = View.VISIBLE
                            closeImage?.visibility = View.VISIBLE
                            continueTimerLayout?.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        timerText?.visibility = View.GONE
                        timerLayout?.visibility = View.GONE
                    }
                }
            }
            timerHandler!!.postDelayed(timerRunnable!!, 0)
        } else {
            // Without a countdown, the exit controls are set directly: continue only from the
            // splash screen, close always.
            if (fromSplash == "true") {
                continueWithAdsText?.setVisibility(View.VISIBLE)
            } else {
                continueWithAdsText?.setVisibility(View.GONE)
            }
            closeImage?.setVisibility(View.VISIBLE)
            continueTimerLayout?.setVisibility(View.GONE)
        }

        // The activity registers itself as the billing event listener, so the purchase callbacks
        // above arrive on this instance.
        billingHelper = InAppBillingManager(this, this)
        purchaseButton = findViewById(R.id.btnPurchase)
        // A user who already owns a plan gets the continue link relabelled "Ok" and hidden.
        // Otherwise it reads "Cancel". The view must exist in the layout because of the !! here.
        if (Slave.hasPurchased(this)) {
            continueWithAdsText!!.text = resources.getString(R.string.Ok)
            continueWithAdsText!!.visibility = View.GONE
        } else {
            continueWithAdsText!!.text = resources.getString(R.string.Cancel)
        }
        purchaseButton?.setOnClickListener(this)
        continueWithAdsText?.setOnClickListener(this)
        closeImage?.setOnClickListener(this)
        manageText?.setOnClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.listSubscription)
        recyclerView.layoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        // Two seconds after creation the plan list scrolls, which lets the adapter be set first.
        Handler().postDelayed(
            {
                // With at least two plans the list scrolls to the last one.
                val n = billingList?.size ?: 0
                if (n > 1) recyclerView.smoothScrollToPosition(n - 1)
            }, 2000
        )
        val benefitSubtitle: String = Slave.INAPP_BENEFIT_SUBTITLE
        val recyclerView2 = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView2.layoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        if (premiumList != null && premiumList!!.size > 0) {
            val adapter = ItemAdapter(this, premiumList!!)
            recyclerView2.adapter = adapter
        }
        if (billingList != null && billingList!!.size > 0) {
            // The adapter gets this activity as its RecyclerViewClickListener, which wires rows to
            // onItemActive and onItemClick.
            billingAdapter = BillingAdapter(this@BillingListActivitytheme2, billingList!!, this)
            recyclerView.adapter = billingAdapter
        }
        (findViewById<View>(R.id.bannerLayout) as LinearLayout).addView(
            AHandler.getInstance().getBannerFooter(
                this,
                "BillingListActvityTheme2",
                object : OnBannerAdsIdLoaded {
                    override fun loadandshowBannerAds() {}
                    override fun onBannerFailToLoad() {}
                }
            )
        )
    }

    /**
     * Only the flag is recorded here. Resuming decides whether the video needs restarting.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * The video restarts only after a pause and only when the media path ends in ".mp4", ".MP4",
     * ".3gp" or ".3GP". isPaused is reset only in that case, so other media leave it set.
     */
    override fun onResume() {
        super.onResume()
        val inappThumbPath: String? = Slave.INAPP_VIDEO_URL
        if (isPaused && inappThumbPath != null) {
            if (inappThumbPath.endsWith(".mp4") || inappThumbPath.endsWith(".3GP") || inappThumbPath.endsWith(
                    ".MP4"
                ) || inappThumbPath.endsWith(
                    ".3gp"
                )
            ) {
                isPaused = false
                videoView?.start()
            }
        }
    }

    /**
     * Same button update as onItemActive, but the trial description is left unchanged.
     */
    override fun onItemClick(mView: View, position: Int) {
        val billing = billingList!![position]
        if (Slave.hasPurchased(this)){
            refreshSubscriptionButton()
        }else{
            purchaseButton!!.text = billing.button_text
        }
    }

    /**
     * The manager can report a cancel without a purchase started from here. The flag limits the
     * "UserCancel" report to one per attempt made on this screen, while the analytics event is
     * logged every time.
     */
    override fun onUserCancel(productId: String) {
        logGAEvents(this, EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_USER_CANCEL2)
        if (purchaseAttempted) {
            purchaseAttempted = false
            reportInAppEvent(productId, "UserCancel")
        }
    }
}
