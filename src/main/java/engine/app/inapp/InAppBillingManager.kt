package engine.app.inapp

import android.app.Activity
import billing.BillingEventListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * The engine's billing manager for one billing page: connects to Play Billing, looks the chosen
 * product up, opens the purchase screen and tells the page how it ended. Completed purchases are
 * acknowledged and handed on; a cancelled screen or any failure names [productId].
 */
class InAppBillingManager(private val activity: Activity, private val listener: BillingEventListener) :
    PurchasesUpdatedListener {
    /** The product being bought. */
    var productId: String? = null
    private val billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build()

    /**
     * Buys [products] (QueryProductDetailsParams.Product of [productType], "inapp" or "subs"): each
     * one found gets its purchase screen, a subscription with its first offer. [queryOnly] stops
     * after the lookup.
     */
    fun purchase(productType: String, products: List<*>, queryOnly: Boolean) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return failed()
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(products.map { it as QueryProductDetailsParams.Product }).build()
                billingClient.queryProductDetailsAsync(params) { result, details ->
                    if (result.responseCode != BillingClient.BillingResponseCode.OK || details.isEmpty()) failed()
                    else if (!queryOnly) details.forEach { launch(it, productType) }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun launch(details: ProductDetails, productType: String) {
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        if (productType == BillingClient.ProductType.SUBS) {
            val offer = details.subscriptionOfferDetails?.firstOrNull() ?: return failed()
            params.setOfferToken(offer.offerToken)
        }
        val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        if (billingClient.launchBillingFlow(activity, flow).responseCode != BillingClient.BillingResponseCode.OK) failed()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when {
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                // A pending purchase (paid later) grants nothing yet.
                val bought = ArrayList(purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
                for (purchase in bought.filter { !it.isAcknowledged }) {
                    billingClient.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { }
                }
                if (bought.isNotEmpty()) listener.onPurchasesSuccess(bought)
            }
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> listener.onUserCancel(productId ?: "")
            else -> failed()
        }
    }

    private fun failed() = listener.onPurchasesFailed(arrayListOf(productId ?: ""))
}
