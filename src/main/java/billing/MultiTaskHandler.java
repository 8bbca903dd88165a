/*
 * Serves as a multi-purpose adapter: each instance keeps one collaborator in target, and each
 * interface method casts target to the type that method needs. The constructors decide what target
 * starts as, either a fresh collection chosen by kind, a caller-supplied object, or a big-endian
 * ByteBuffer over a byte array. The methods cover building model loaders, bounded short reads,
 * profile-install result logging, forwarding proxy billing results, referral responses, banner
 * bookkeeping, view component building, launching Play Billing purchase flows, and a Lottie
 * network file cache. Calling a method whose expected target type differs from what was stored
 * fails with ClassCastException, so an instance is only usable through the methods matching its
 * target.
 */
package billing;

import ads.Handler2;
import ads.RequestKey;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.p1_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.d_2;

import banner.ScarBannerAdLoader;

import com.airbnb.lottie.network.FileExtension;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.common.util.concurrent.ListenableFuture;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import di.ViewWithFragmentComponentImpl;

import engine.app.PrintLog;
import engine.app.adshandler.SkuDetailsHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.DataHubHandler;
import engine.app.serviceprovider.AdsProviderHandler;
import engine.app.serviceprovider.AppNextFullAdsLoader;

import referral.ReferralHolder;

import app.ads.request.ResponseListener;

import reward.EarnedRewardListener;

import tasks.ScarAdLoader;
import app.scar.tasks.TaskRunnable;

import text.StringConcat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import k1.g;
import k1.h_2;
import k1.k_2;
import k1.l_2;
import k1.n_2;
import k1.r_2;
import k1.s_2;
import k1.x_2;
import k1.z_2;

import app.dispatch.f_2;

/**
 * Every implemented callback reads target under a different type, so which interface a given
 * instance may be used through depends entirely on the object it was constructed with or later
 * given through view.
 */
public final class MultiTaskHandler implements A1.t_2, Handler2, d_2, ResponseListener,
        ActivityResultCallback, EarnedRewardListener,
        ViewWithFragmentComponentBuilder, y.a_2
{
    /**
     * Set once by a constructor. It picks the initial collection in the one-argument constructor
     * and the branch taken in r, and the byte-array constructor always uses 7.
     */
    public final int kind;

    /**
     * The single collaborator shared by all methods. It is public and mutable, and view replaces
     * it, so after view the instance only works for build.
     */
    public Object target;

    /**
     * Kind 13 gets an empty LinkedHashSet (insertion order, no duplicates), kind 14 leaves target
     * null, and every other kind gets an empty ArrayList. For example, kind 5 starts with an empty
     * ArrayList.
     */
    public MultiTaskHandler(int kind)
    {
        this.kind = kind;
        switch (kind) {
            case 13: target = new LinkedHashSet<>();break;
            case 14: break;
            default: target = new ArrayList<>(); break;
        }

    }
    /**
     * Stores the given object without any type check; a mismatch only shows up as a
     * ClassCastException in the first method that casts target.
     */
    public MultiTaskHandler(Object ob, int kind)
    {
        this.kind = kind;
        target = ob;
    }
    @Override
    public A1.s_2 r(A1.z_2 multiModelLoaderFactory) {
        switch (kind){
            case 1:
                A1.s_2 uriInputStreamModelLoader = multiModelLoaderFactory
                        .b(Uri.class, InputStream.class);
                android.content.res.Resources resources = (android.content.res.Resources) target;
                return new A1.b(resources, uriInputStreamModelLoader);
            default:
                android.content.Context cntx = (Context) target;
                return new A1.o_2(cntx, 2);
        }



    }
    /**
     * The array is wrapped, not copied, so later writes to data are visible to getShortSafe. A
     * length larger than data.length or below zero makes limit throw IllegalArgumentException.
     */
    public MultiTaskHandler(byte[] data, int length)
    {


        kind = 7;
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // Big-endian order means bytes 0x01 0x02 at a position read back as 258.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) byteBuffer).limit(length);
        target = byteBuffer;

    }
    /**
     * The buffer's position stays at zero because only absolute getShort is used, so remaining()
     * equals the limit. With limit 10, position 8 gives 10 - 8 = 2 and reads bytes 8 and 9, while
     * position 9 gives 1 and returns -1. Stored bytes 0xFF 0xFF also read as -1, so callers cannot
     * tell that value from the out-of-range result. A negative position passes the check and then
     * getShort throws IndexOutOfBoundsException.
     */
    public short getShortSafe(int position) {
        ByteBuffer buffer = (ByteBuffer)target;
        if (((Buffer)(buffer)).remaining() - position >= 2) {
            return buffer.getShort(position);
        } else {
            return (short) -1;
        }
    }
    @Override
    public void j(int resultCode, Object throwable) {
        String resultCodeString = "";
        switch (resultCode) {
            case 1:
                resultCodeString = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultCodeString = "RESULT_ALREADY_INSTALLED";
                break;
            case 5:
                resultCodeString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultCodeString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultCodeString = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultCodeString = "RESULT_PARSE_EXCEPTION";
                break;
            case 3:
                resultCodeString = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultCodeString = "RESULT_NOT_WRITABLE";
                break;
            case 10:
                resultCodeString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultCodeString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Results 6, 7 and 8 carry the throwable that caused them.
        if (resultCode == 6
                || resultCode == 7
                || resultCode == 8) {
            android.util.Log.e("ProfileInstaller", resultCodeString, (Throwable) throwable);
        } else {
            android.util.Log.d("ProfileInstaller", resultCodeString);
        }
        ((androidx.profileinstaller.ProfileInstallReceiver)target).setResultCode(resultCode);
    }

    /**
     * Only logs; nothing is passed to the receiver for this diagnostic.
     */
    @Override
    public void i() {
        android.util.Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }
    @Override
    public ListenableFuture apply(Object result) {
        m.a_2
                    afterFunction = (m.a_2) target;
        return f_2.c(afterFunction.apply_2(result));
    }

    @Override
    public void onActivityResult(Object result) {

        final ActivityResult activityResult = (ActivityResult) result;

        android.content.Intent intent;
        ResultReceiver callback;

            ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
            intent = activityResult.d;
            // zzb.zze extracts the billing result from the returned intent; only its response code
            // field a is used here.
            int responseCode = zzb.zze(intent, "ProxyBillingActivityV2").a;
            callback = activity.e;

        // With no receiver the result is dropped, but the activity is still finished below.
        if (callback != null) {

                    // Extras are sent as null when the dialog returned no intent, so receivers
                    // must accept a null Bundle.
                    callback.send(
                            responseCode, intent == null ? null : intent.getExtras());

        }
        int resultCode = activityResult.c;
        // Activity.RESULT_OK is -1. A result of -1 with response 0 skips the log, while a
        // cancelled dialog (result 0) or any non-zero billing response is logged.
        if (resultCode != android.app.Activity.RESULT_OK
                || responseCode != 0) {

                    zzb.zzk(
                            "ProxyBillingActivityV2",
                            "Alternative billing only dialog finished with resultCode "
                                    + resultCode
                                    + " and billing's responseCode: "
                                    + responseCode);

        }
        // Finishing here is unconditional, so the proxy activity never stays open after the dialog
        // returns.
        activity.finish();
    }

    @Override
    public void onResponse2(String response, int index) {
        engine.app.PrintLog.print("response referal Failed app launch 1 " + response);
        ((engine.app.fcm.GCMPreferences)((ReferralHolder) target).preferences).setReferalRegister(false);
    }

    @Override
    public void onResponse3(Object result, int index) {
        engine.app.PrintLog.print("response referal success ");
        ((engine.app.server.v2.DataHubHandler)(((ReferralHolder) target).dataHubHandler))
                .parseReferalData((Context) ((ReferralHolder) target).context,result.toString());
    }

    @Override
    public void onAdLoaded() {
        ((ScarAdLoader)((TaskRunnable)target).secondary).pendingLoads.put(((RequestKey)
                        ((TaskRunnable)target).primary).id,
                (ScarBannerAdLoader)((TaskRunnable)target).tertiary);
    }

    @Override
    public int getAdValue(int position) {
        return (int) SkuDetailsHandler.computeValues((SkuDetailsHandler) target, position)[0];
    }
    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
        target = view;
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewWithFragmentComponent build() {
        com.bumptech.glide.c_2.a((View) target, View.class);
        return new ViewWithFragmentComponentImpl();
    }

    /**
     * Builds purchase parameters for every returned product and launches the billing flow for it,
     * unless the provider handler is already initialized.
     */
    public void onSkuDetailsResponse(final h_2 billingResult, final ArrayList skuDetailsResult) {
        // An empty product list does nothing, not even logging. The billing result argument is
        // only used for its field a in the log.
        if (skuDetailsResult.size() > 0) {
            android.util.Log.d("InAppBillingManager", "onSkuDetailsResponse: " + billingResult.a + " " + skuDetailsResult.size());

                // The p1_2 held in the AdsProviderHandler plays two roles. When the handler is
                // initialized only its a() is called, and otherwise its b is used as the billing
                // client and its a as the activity for every launch.
                if (((AdsProviderHandler) target).initialized) {
                    ((p1_2) ((AdsProviderHandler) target).target).a();
                } else {
                    // Each product gets its own params and its own launch attempt. An
                    // IllegalArgumentException thrown for one product ends the loop, so later
                    // products are not launched.
                    for (final l_2 skuDetails : (ArrayList<l_2>) skuDetailsResult) {
                        android.util.Log.d("InAppBillingManager", "onSkuDetailsResponse: " + skuDetails);

                        p1_2 bestAppNextLoader = (p1_2) ((AdsProviderHandler) target).target;

                        // Rebuilt per product, so it holds at most one entry.
                        ArrayList productDetailsParamsList = new ArrayList<>();

                        // Only products with an offer list h get params. A product without one
                        // logs here and then fails the non-empty check below with
                        // IllegalArgumentException.
                        if (skuDetails.h != null) {
                            // An AppNextFullAdsLoader is used as a params builder through its
                            // details and token fields.
                            AppNextFullAdsLoader paramsBuilder = new AppNextFullAdsLoader(13, false);
                            paramsBuilder.details = skuDetails;
                            if (skuDetails.a() != null) {
                                String defaultToken = skuDetails.a().a;
                                if (defaultToken != null) {
                                    paramsBuilder.token = defaultToken;
                                }
                            }
                            // The first offer's token always replaces any token set above. An
                            // empty offer list throws IndexOutOfBoundsException, and an empty
                            // token throws IllegalArgumentException.
                            String offerToken = ((k_2) skuDetails.h.get(0)).a;
                            if (TextUtils.isEmpty(offerToken)) {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                            paramsBuilder.token = offerToken;
                            // zzaa.zzc receives the details, and for products with an offer list
                            // the token, each with the message it reports.
                            zzaa.zzc((l_2) paramsBuilder.details, "ProductDetails is required for constructing ProductDetailsParams.");
                            if (((l_2) paramsBuilder.details).h != null) {
                                zzaa.zzc((String) paramsBuilder.token,
                                        "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                            }
                            productDetailsParamsList.add(new k1.f_2(paramsBuilder));
                        } else {
                            android.util.Log.d("InAppBillingManager", "launchBillingFlow: " + "getSubscriptionOfferDetails blank ");
                        }

                        // A separate copy is validated and later frozen into billingFlowParams.f,
                        // so the checks and the launch work from the same snapshot.
                        ArrayList paramsCopy = new ArrayList<>(productDetailsParamsList);
                        boolean hasProducts = !paramsCopy.isEmpty();
                        if (!hasProducts) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        k1.f_2 firstParams = (k1.f_2) paramsCopy.get(0);
                        // Rejects null entries, and every entry after the first must share the
                        // first's product type unless its own type is "play_pass_subs". For
                        // example, "subs" then "inapp" throws, while "subs" then "play_pass_subs"
                        // passes.
                        for (int i = 0; i < paramsCopy.size(); i++) {
                            k1.f_2 params = (k1.f_2) paramsCopy.get(i);
                            if (params == null) {
                                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                            }
                            if (i != 0) {
                                l_2 details = params.a;
                                if (!details.d.equals(firstParams.a.d) && !details.d.equals("play_pass_subs")) {
                                    throw new IllegalArgumentException("All products should have same ProductType.");
                                }
                            }
                        }
                        // The package names must match unless either the first product or the
                        // compared product is "play_pass_subs". The first entry is compared with
                        // itself, which always passes.
                        String firstPackageName = firstParams.a.b_3.optString("packageName");
                        for (k1.f_2 params : (ArrayList<k1.f_2>) paramsCopy) {
                            if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                                    && !firstPackageName.equals(params.a.b_3.optString("packageName"))) {
                                throw new IllegalArgumentException("All products must have the same package name.");
                            }
                        }

                        // The flow params are filled with fixed values here: no ids in c and d, an
                        // update-params object with null token, replacement mode 0 and null
                        // external id, an empty extra list g, b_3 false, and f as an immutable
                        // copy of the product params.
                        final g billingFlowParams = new g();
                        // a_5 is true when the first product has a non-empty packageName, and it
                        // alone can make the extra-params support check below fail for these
                        // flows.
                        billingFlowParams.a_5 = hasProducts && !((k1.f_2) paramsCopy.get(0)).a.b_3.optString("packageName").isEmpty();
                        billingFlowParams.c = null;
                        billingFlowParams.d = null;
                        boolean hasOldPurchaseInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                        if (hasOldPurchaseInfo && hasExternalTransactionId) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        T.d_2 subscriptionUpdateParams = new T.d_2();
                        subscriptionUpdateParams.c = null;
                        subscriptionUpdateParams.b_3 = 0;
                        subscriptionUpdateParams.d = null;
                        billingFlowParams.e = subscriptionUpdateParams;
                        billingFlowParams.g = new ArrayList<>();
                        billingFlowParams.b_3 = false;
                        billingFlowParams.f = zzai.zzj(paramsCopy);

                        // The billing client and the activity that starts the purchase screen both
                        // come from the shared p1_2.
                        final k1.b billingClient = (k1.b) bestAppNextLoader.b;
                        final android.app.Activity activity = (android.app.Activity) bestAppNextLoader.a;
                        h_2 tmp;

                        // Every outcome either breaks out of this block or reaches its end with
                        // tmp assigned, and tmp is then logged once per product after the block.
                        launch: {
                            // A client whose d or d.c is null reports reason 12 with z_2.r through
                            // i only; unlike the other failures, e is not called.
                            if (billingClient.d != null && (n_2) billingClient.d.c != null) {
                                if (!billingClient.b()) {
                                    // Failure branches follow one pattern: record x_2.a(reason, 2,
                                    // result) through i, then pass the result to e. The reasons
                                    // are 2 not ready, 9 subscriptions unsupported, 18 extra
                                    // params, 19 multi-item, 20 product details, 21 offer tokens,
                                    // 25 no future, 5 exception and 4 timeout.
                                    tmp = z_2.j;
                                    billingClient.i(x_2.a(2, 2, tmp));
                                    billingClient.e(tmp);
                                } else {
                                    // g was set to an empty list above, so for flows built here
                                    // extraParams is empty and the product-details branch further
                                    // down is the one taken.
                                    final ArrayList extraParams = new ArrayList<>();
                                    extraParams.addAll((ArrayList) billingFlowParams.g);
                                    final List immutableList = (zzai) billingFlowParams.f;
                                    com.google.android.gms.internal.measurement.a_2.l(zzan.zza(extraParams, null));
                                    // The first product supplies the id and type passed to the
                                    // purchase task.
                                    k1.f_2 firstProductParams = (k1.f_2) zzan.zza(immutableList, null);
                                    l_2 firstProduct = firstProductParams.a;
                                    String productId = firstProduct.c;
                                    String productType = firstProduct.d;
                                    // Subscriptions need client flag i.
                                    if (productType.equals("subs") && !billingClient.i) {
                                        zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                                        tmp = z_2.l;
                                        billingClient.i(x_2.a(9, 2, tmp));
                                        billingClient.e(tmp);
                                    } else if ((billingFlowParams.c != null || billingFlowParams.d != null
                                            || ((T.d_2) billingFlowParams.e).d != null || ((T.d_2) billingFlowParams.e).b_3 != 0
                                            || billingFlowParams.a_5 || billingFlowParams.b_3)
                                            && !billingClient.k) {
                                        zzb.zzk(
                                                "BillingClient",
                                                "Current client doesn't support extra params for buy intent.");
                                        tmp = z_2.f;
                                        billingClient.i(x_2.a(18, 2, tmp));
                                        billingClient.e(tmp);
                                    } else if (extraParams.size() > 1 && !billingClient.o) {
                                        zzb.zzk(
                                                "BillingClient",
                                                "Current client doesn't support multi-item purchases.");
                                        tmp = z_2.m;
                                        billingClient.i(x_2.a(19, 2, tmp));
                                        billingClient.e(tmp);
                                    } else if (!immutableList.isEmpty() && !billingClient.p) {
                                        zzb.zzk(
                                                "BillingClient",
                                                "Current client doesn't support purchases with ProductDetails.");
                                        tmp = z_2.o;
                                        billingClient.i(x_2.a(20, 2, tmp));
                                        billingClient.e(tmp);
                                    } else {
                                        Future future;
                                        int errorCode;
                                        // With flag k a full extras Bundle is built and an s_2
                                        // task is used; without it an r_2 task gets only the
                                        // product id, type and 2, and error code 80 is kept for a
                                        // failed response.
                                        if (billingClient.k) {
                                            final boolean pendingPurchasesEnabled = billingClient.l;
                                            final boolean alternativeBillingEnabled = billingClient.v;
                                            // The Bundle starts with the client's library version
                                            // b, and every later key is added only when its value
                                            // is set.
                                            final android.os.Bundle buyIntentExtraParams = com.google.android.gms.internal.measurement.a_2.d("playBillingLibraryVersion", billingClient.b);
                                            int replacementMode = ((T.d_2) billingFlowParams.e).b_3;
                                            // Mode 0 means no replacement, so the key is omitted;
                                            // flows built here always use 0.
                                            if (replacementMode != 0) {
                                                buyIntentExtraParams.putInt("prorationMode", replacementMode);
                                            }
                                            if (!android.text.TextUtils.isEmpty((String) billingFlowParams.c)) {
                                                buyIntentExtraParams.putString("accountId", (String) billingFlowParams.c);
                                            }
                                            if (!android.text.TextUtils.isEmpty((String) billingFlowParams.d)) {
                                                buyIntentExtraParams.putString("obfuscatedProfileId", (String) billingFlowParams.d);
                                            }
                                            if (billingFlowParams.b_3) {
                                                buyIntentExtraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                            }
                                            if (!android.text.TextUtils.isEmpty(null)) {
                                                buyIntentExtraParams.putStringArrayList("skusToReplace", new java.util.ArrayList<>(
                                                        java.util.Arrays.asList(new String[]{null})));
                                            }
                                            if (!android.text.TextUtils.isEmpty((String) ((T.d_2) billingFlowParams
                                                    .e).c)) {
                                                buyIntentExtraParams.putString("oldSkuPurchaseToken", (String) ((T.d_2) billingFlowParams
                                                        .e).c);
                                            }
                                            if (!android.text.TextUtils.isEmpty(null)) {
                                                buyIntentExtraParams.putString("oldSkuPurchaseId", null);
                                            }
                                            if (!android.text.TextUtils.isEmpty((String) ((T.d_2) billingFlowParams
                                                    .e).d)) {
                                                buyIntentExtraParams.putString("originalExternalTransactionId",
                                                        (String) ((T.d_2) billingFlowParams
                                                                .e).d);
                                            }
                                            if (!android.text.TextUtils.isEmpty(null)) {
                                                buyIntentExtraParams.putString("paymentsPurchaseParams", null);
                                            }
                                            // Pending purchases follow client flag l and
                                            // alternative billing follows flag v, each added only
                                            // when true.
                                            if (pendingPurchasesEnabled) {
                                                buyIntentExtraParams.putBoolean("enablePendingPurchases", true);
                                            }
                                            if (alternativeBillingEnabled) {
                                                buyIntentExtraParams.putBoolean("enableAlternativeBilling", true);
                                            }
                                            if (!extraParams.isEmpty()) {
                                                java.util.ArrayList<String> skuIdList = new java.util.ArrayList<>();
                                                new java.util.ArrayList<>();
                                                new java.util.ArrayList<>();
                                                new java.util.ArrayList<>();
                                                new java.util.ArrayList<>();
                                                Iterator iterator = extraParams.iterator();
                                                if (iterator.hasNext()) {
                                                    com.google.android.gms.internal.measurement.a_2.l(iterator.next());
                                                    throw null;
                                                }
                                                if (!skuIdList.isEmpty()) {
                                                    buyIntentExtraParams.putStringArrayList("skuDetailsTokens", skuIdList);
                                                }
                                                if (extraParams.size() > 1) {
                                                    final java.util.ArrayList<String> skuIdList2 = new java.util.ArrayList<String>(
                                                            extraParams.size() - 1);
                                                    final java.util.ArrayList<String> skuTypeList2 = new java.util.ArrayList<String>(
                                                            extraParams.size() - 1);
                                                    if (1 < extraParams.size()) {
                                                        com.google.android.gms.internal.measurement.a_2.l(extraParams.get(1));
                                                        throw null;
                                                    }
                                                    buyIntentExtraParams.putStringArrayList("additionalSkus", skuIdList2);
                                                    buyIntentExtraParams.putStringArrayList("additionalSkuTypes", skuTypeList2);
                                                }
                                            }
                                            else {
                                                // Builds per-product lists. Every product adds its
                                                // field b to the offer token list, non-empty f and g
                                                // go to the token and docid lists, and products
                                                // after the first go to the additional lists. Two
                                                // products P0 and P1 give offer tokens [P0.b, P1.b]
                                                // and additionalSkus [P1.a.c]. A single product
                                                // leaves the additional lists empty, so they are not
                                                // put.
                                                final java.util.ArrayList<String> productSkuList = new java.util.ArrayList<String>(
                                                        immutableList.size() - 1);
                                                final java.util.ArrayList<String> productTypeList = new java.util.ArrayList<String>(
                                                        immutableList.size() - 1);
                                                final java.util.ArrayList<String> skuDetailsTokens = new java.util.ArrayList<String>();
                                                final java.util.ArrayList<String> newOfferIdList = new java.util.ArrayList<String>();
                                                final java.util.ArrayList<String> dcids = new java.util.ArrayList<String>();
                                                for (int i = 0; i < immutableList.size(); ++i) {
                                                    final k1.f_2 productDetailsParams = (k1.f_2) immutableList
                                                            .get(i);
                                                    final l_2 productDetails = productDetailsParams.a;
                                                    if (!productDetails.f.isEmpty()) {
                                                        skuDetailsTokens.add(productDetails.f);
                                                    }
                                                    newOfferIdList.add(productDetailsParams.b);
                                                    if (!android.text.TextUtils.isEmpty(productDetails.g)) {
                                                        dcids.add(productDetails.g);
                                                    }
                                                    if (i > 0) {
                                                        productSkuList.add(((k1.f_2) immutableList.get(i)).a.c);
                                                        productTypeList.add(((k1.f_2) immutableList.get(i)).a.d);
                                                    }
                                                }
                                                buyIntentExtraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", newOfferIdList);
                                                if (!skuDetailsTokens.isEmpty()) {
                                                    buyIntentExtraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                }
                                                if (!dcids.isEmpty()) {
                                                    buyIntentExtraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", dcids);
                                                }
                                                if (!productSkuList.isEmpty()) {
                                                    buyIntentExtraParams.putStringArrayList("additionalSkus", productSkuList);
                                                    buyIntentExtraParams.putStringArrayList("additionalSkuTypes", productTypeList);
                                                }
                                            }
                                            // The offer token list is always put in the
                                            // product-details branch, so that path needs client
                                            // flag m or ends with reason 21.
                                            if (buyIntentExtraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                                tmp = z_2.n;
                                                billingClient.i(x_2.a(21, 2, tmp));
                                                billingClient.e(tmp);
                                                break launch;
                                            }
                                            boolean hasSkuPackageName;
                                            // hasSkuPackageName feeds the API version choice
                                            // below.
                                            if (!android.text.TextUtils.isEmpty(firstProductParams.a.b_3.optString("packageName"))) {
                                                buyIntentExtraParams.putString("skuPackageName", firstProductParams.a.b_3.optString("packageName"));
                                                hasSkuPackageName = true;
                                            } else {
                                                hasSkuPackageName = false;
                                            }

                                            if (!TextUtils.isEmpty(null)) {
                                                buyIntentExtraParams.putString("accountName", null);
                                            }

                                            // When the calling activity was started with a
                                            // PROXY_PACKAGE extra, that package and its installed
                                            // version name are forwarded. If the package is not
                                            // installed, the version is given as "package not
                                            // found".
                                            final android.content.Intent callerIntent = activity.getIntent();
                                            if (callerIntent == null) {
                                                zzb.zzk("BillingClient", "Activity's intent is null.");
                                            }
                                            else if (!android.text.TextUtils.isEmpty(callerIntent.getStringExtra("PROXY_PACKAGE"))) {
                                                final String proxyPackageName = callerIntent.getStringExtra("PROXY_PACKAGE");
                                                buyIntentExtraParams.putString("proxyPackage", proxyPackageName);
                                                try {
                                                    final String versionName = billingClient.e.getPackageManager().getPackageInfo(proxyPackageName, 0).versionName;
                                                    buyIntentExtraParams.putString("proxyPackageVersion", versionName);
                                                } catch (android.content.pm.PackageManager.NameNotFoundException ex) {
                                                    buyIntentExtraParams.putString("proxyPackageVersion", "package not found");
                                                }
                                            }
                                            // Version 17 needs p and products, 15 needs n and a
                                            // package name, and otherwise it is 9 or 6 depending
                                            // on l. Flows built here always have products, and the
                                            // check above requires p, so 17 is picked.
                                            final int billingClientApiVersionCode;
                                            if (billingClient.p && !immutableList.isEmpty()) {
                                                billingClientApiVersionCode = 17;
                                            } else if (billingClient.n && hasSkuPackageName) {
                                                billingClientApiVersionCode = 15;
                                            } else {
                                                billingClientApiVersionCode = billingClient.l ? 9 : 6;
                                            }

                                            // h schedules the task with a 5000 ms limit on the
                                            // client's c. A null return is handled below as reason
                                            // 25.
                                            future = billingClient.h(
                                                    new s_2(billingClient, billingClientApiVersionCode, productId, productType,
                                                            billingFlowParams, buyIntentExtraParams),
                                                    5000L, null, billingClient.c);
                                            // Used as the reason when the response is non-zero and
                                            // the bundle is null; a non-null bundle switches the
                                            // reason to 23.
                                            errorCode = 78;
                                        }
                                        else {
                                            future = billingClient.h(new r_2(billingClient, productId, productType, 2),
                                                    5000L, null, billingClient.c);
                                            errorCode = 80;
                                        }
                                        Exception timeoutException;
                                        // TimeoutException and CancellationException leave this
                                        // block and are reported as reason 4 with z_2.k. Any other
                                        // exception is caught by the outer handler and reported as
                                        // reason 5 with z_2.j.
                                        timeout: {
                                            try {
                                                try {
                                                    if (future == null) {
                                                        tmp = z_2.j;
                                                        billingClient.i(x_2.a(25, 2, tmp));
                                                        billingClient.e(tmp);
                                                        break launch;
                                                    }
                                                    final android.os.Bundle buyIntentBundle = (Bundle) future
                                                            .get(5000L, java.util.concurrent.TimeUnit.MILLISECONDS);
                                                    final int responseCode2 = zzb.zzb(buyIntentBundle, "BillingClient");
                                                    final String debugMessage = zzb.zzg(buyIntentBundle, "BillingClient");
                                                    if (responseCode2 != 0) {
                                                        zzb.zzk(
                                                                "BillingClient",
                                                                "Unable to buy item, Error response code: " + responseCode2);
                                                        // The reported result carries the service's own
                                                        // response code and debug message.
                                                        tmp = z_2.a(responseCode2, debugMessage);
                                                        if (buyIntentBundle != null) {
                                                            errorCode = 23;
                                                        }
                                                        billingClient.i(x_2.a(errorCode, 2, tmp));
                                                        billingClient.e(tmp);
                                                        break launch;
                                                    }
                                                    // On success the returned PendingIntent is handed to
                                                    // ProxyBillingActivity under "BUY_INTENT". This path
                                                    // calls neither i nor e and leaves z_2.i in tmp.
                                                    final android.content.Intent intent = new android.content.Intent(activity, ProxyBillingActivity.class);
                                                    intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                                    activity.startActivity(intent);
                                                } catch (TimeoutException ex) {
                                                    timeoutException = ex;
                                                    break timeout;
                                                } catch (CancellationException ex) {
                                                    timeoutException = ex;
                                                    break timeout;
                                                }
                                            } catch (Exception ex) {
                                                zzb.zzl("BillingClient",
                                                        "Exception while launching billing flow. Try to reconnect", ex);
                                                tmp = z_2.j;
                                                billingClient.i(x_2.a(5, 2, tmp));
                                                billingClient.e(tmp);
                                                break launch;
                                            }
                                            tmp = z_2.i;
                                            break launch;
                                        }
                                        zzb.zzl("BillingClient",
                                                "Time out while launching billing flow. Try to reconnect", timeoutException);
                                        tmp = z_2.k;
                                        billingClient.i(x_2.a(4, 2, tmp));
                                        billingClient.e(tmp);
                                    }
                                }
                            } else {
                                tmp = z_2.r;
                                billingClient.i(x_2.a(12, 2, tmp));
                            }
                        }

                        // Logged for every product that reaches here, whatever the outcome of the
                        // launch.
                        android.util.Log.d("InAppBillingManager", "launchBillingFlow: " + tmp.a);
                    }

                }


        }
    }
    /**
     * target must be a c_2 whose c provides getCacheDir. A plain file occupying the directory name
     * is deleted first so the directory can be created, and the result of mkdirs is ignored.
     */
    public File getNetworkCacheDir() {
        final androidx.camera.lifecycle.c_2 iterator = (androidx.camera.lifecycle.c_2) target;
        final File file = new File(iterator.c.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
    /**
     * Removes every run of non-word characters, that is anything outside letters, digits and
     * underscore, so URLs differing only in punctuation share a name. With an extension string of
     * ".json" and inProgress true, the suffix is ".temp.json" (10 chars), max is 232, and a
     * 300-char stripped URL becomes its 32-char MD5 hex.
     */
    public static String cacheFileName(String url, FileExtension extension, boolean inProgress) {
        String extension2 = extension.c;
        if (inProgress) {
            extension2 = StringConcat.concat2(".temp", extension2);
        }
        final String cu = "\\W+";
        url = url.replaceAll(cu, "");
        final int max = 242 - extension2.length();
        if (url.length() > max) {
            try {
                final MessageDigest instance = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, and MD5 always gives 16 bytes, which
                // become 32 hex digits.
                final byte[] bytes = instance.digest(url.getBytes());
                final StringBuilder sb = new StringBuilder();
                for (int i = 0; i < bytes.length; ++i) {
                    final String str = String.format("%02x", bytes[i]);
                    sb.append(str);
                }
                url = sb.toString();
            }
            catch (NoSuchAlgorithmException ex) {
                // Without MD5 the stripped URL is cut to the maximum length instead.
                url = url.substring(0, max);
            }
        }
        return StringConcat.concat3("lottie_cache_", url, extension2);
    }
    /**
     * Writes under the in-progress name, so the returned file carries the ".temp" marker. The
     * input stream is closed even if opening the output fails, and the output is closed even if
     * copying fails, which leaves a partial file behind.
     */
    public File writeCacheFile(String url, InputStream is, FileExtension extension) throws IOException {
        final String cacheFileName = cacheFileName(url, extension, true);
        final File file = new File(getNetworkCacheDir(), cacheFileName);
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                final byte[] buffer = new byte[1024];
                while (true) {
                    // read returns -1 only at end of stream, and each chunk writes exactly the
                    // bytes read, at most 1024.
                    final int read = is.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
            }
            finally {
                fileOutputStream.close();
            }
        }
        finally {
            is.close();
        }
        return file;
    }
}
