package com.android.billingclient.api;

/** Stand-in for Play Billing's acknowledgement callback. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
