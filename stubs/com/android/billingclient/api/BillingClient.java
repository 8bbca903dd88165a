package com.android.billingclient.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's client (the real library is not served here): it connects at once,
 * describes every product it is asked about, and its purchase screen is a plain dialog that says
 * no payment can be made in this build. Closing it answers USER_CANCELED. It never reports a
 * purchase, and knows of no purchase to acknowledge.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This stub ignores the call and build never asks for it, while Play Billing's builder
         * throws when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        if (!ready) {
            // When the client is not connected, this stub answers SERVICE_UNAVAILABLE, where Play
            // Billing answers SERVICE_DISCONNECTED.
            main.post(() -> detailsListener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_UNAVAILABLE, "not connected"), new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        // Play Billing leaves ids it does not know out of the list, while this stub describes them
        // too.
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        main.post(() -> detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_UNAVAILABLE, "not connected");
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        new AlertDialog.Builder(activity)
                .setTitle(productId)
                .setMessage("Purchases are not available in this build; nothing is charged.")
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(d -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "cancelled"), null))
                .show();
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "unknown purchase")));
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }
}
