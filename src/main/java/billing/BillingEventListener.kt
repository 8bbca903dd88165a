package billing

import com.android.billingclient.api.Purchase

/**
 * What a billing page hears from its InAppBillingManager: the completed purchases, the product ids
 * of a failed purchase, or the product id of a purchase the user cancelled.
 */
interface BillingEventListener {
    fun onPurchasesSuccess(billing_response: ArrayList<Purchase>)

    fun onPurchasesFailed(product_ids: ArrayList<String>?)

    fun onUserCancel(productId: String)
}
