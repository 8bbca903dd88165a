/*
 * Builds the backend endpoint URLs for one placement and sends in-house banner requests through a
 * PendingResponse, passing each response straight on to the caller's listener. The constructor
 * reads DataHubConstant.IS_LIVE once and chooses the live or the test URL set, so the final URL
 * fields never change after construction. setPlacement only tags the shared PendingResponse with a
 * placement type. requestInHouseAd sends only when isNetworkAvailable reports Wi-Fi or mobile.
 * Responses travel from PendingResponse to this requester and then to the listener, unchanged.
 */
package app.ads.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import engine.app.rest.request.DataRequest;
import engine.app.server.v2.DataHubConstant;

import java.lang.ref.WeakReference;

public final class InHouseAdRequester implements ResponseListener {
    public final String inHouseBannerUrl;
    /**
     * Held weakly so this requester does not by itself keep the Context alive; both uses
     * dereference it with get().
     */
    public final WeakReference contextRef;
    public final ResponseListener listener;

    /**
     * Created once in the constructor with this requester passed in; setPlacement tags it and
     * requestInHouseAd sends through it.
     */
    public final PendingResponse adLoader;

    /**
     * Fixed at construction and handed to adLoader.sendRequest with each in-house banner request.
     */
    public final int placement;

    public String crossPromotionUrl;
    public String experimentReportUrl;
    public String inAppReportUrl;
    public final String adsResponseUrl;
    public final String checkAppStatusUrl;
    public final String gcmReffUrl;

    public final String notificationUrl;

    public final String gcmRequestV4Url;
    public final String gcmRequestUrl;

    /**
     * Both callbacks forward the response and its request code unchanged to the constructor's
     * listener, which must therefore be non-null.
     */
    @Override
    public final void onStringResponse(String response, int requestCode) {
        listener.onStringResponse(response, requestCode);
    }

    @Override
    public final void onObjectResponse(Object response, int requestCode) {
        listener.onObjectResponse(response, requestCode);
    }

    /**
     * context is read directly for the host string and, through contextRef, for adLoader and later
     * network checks.
     */
    public InHouseAdRequester(Context context, ResponseListener listener, int placement) {
        contextRef = new WeakReference(context);
        this.listener = listener;
        this.placement = placement;
        adLoader = new PendingResponse((Context) contextRef.get(), this);
        // Every backend host is the one engine_backend_url names.
        String host = context.getString(engine.app.R.string.engine_backend_url);
        // The return is required because final fields may be assigned only once, so the test
        // assignments below must not also run on the live path. Each URL is host plus a path with
        // no separator added: a host ending in "api/" yields "api/engine/gcm/requestreff?engv=7".
        if (DataHubConstant.IS_LIVE) {
            this.adsResponseUrl = host + "engine/adservicevfour/adsresponse?engv=7";
            this.checkAppStatusUrl = host + "engine/adservicevfour/checkappstatus?engv=7";
            this.gcmReffUrl = host + "engine/gcm/requestreff?engv=7";
            this.inHouseBannerUrl = host + "engine/adservicevfour/inhousbanner?engv=7";
            this.inAppReportUrl = host + "engine/inappreporting/successInapp?engv=7";
            this.experimentReportUrl = host + "engine/experimentservice/report?engv=7";
            this.crossPromotionUrl = host + "engine/crosspromotionapi/data?engv=7";
            this.gcmRequestUrl = host + "engine/gcm/requestgcm?engv=7";
            this.notificationUrl = host + "engine/gcm/requestnotification?engv=7";
            this.gcmRequestV4Url = host + "engine/gcm/requestgcmv4?engv=7";
            return;
        }
        // Test endpoints; the report and cross-promotion URLs stay unset here
        this.adsResponseUrl = host + "test/adservice/adsresponse?engv=7";
        this.checkAppStatusUrl = host + "test/adservice/checkappstatus?engv=7";
        this.gcmReffUrl = host + "test/gcm/requestreff?engv=7";
        this.inHouseBannerUrl = host + "test/adservice/inhousbanner?engv=7";
        this.gcmRequestV4Url = host + "engine//gcm/requestgcmv4?engv=7";
        this.gcmRequestUrl = host + "test/gcm/requestgcm?engv=7";
        this.notificationUrl = host + "test/gcm/requestnotification?engv=7";
    }

    /**
     * Sets adLoader.placementType only when placementName is one of the eleven names below,
     * matched case-sensitively. For example, "top_banner" stores "top_banner", while "Top_Banner"
     * or any unknown name leaves the previous type in place. A null name throws
     * NullPointerException at getClass() before the switch.
     */
    public final void setPlacement(String placementName) {
        PendingResponse pendingResponse = this.adLoader;
        pendingResponse.getClass();
        placementName.getClass();
        switch (placementName) {
            case "bottom_banner":
                pendingResponse.placementType = "bottom_banner";
                break;
            case "native_large":
                pendingResponse.placementType = "native_large";
                break;
            case "top_banner":
                pendingResponse.placementType = "top_banner";
                break;
            case "native_medium":
                pendingResponse.placementType = "native_medium";
                break;
            case "exit_full_ads":
                pendingResponse.placementType = "exit_full_ads";
                break;
            case "launch_full_ads":
                pendingResponse.placementType = "launch_full_ads";
                break;
            case "cp_start":
                pendingResponse.placementType = "cp_start";
                break;
            case "banner_rectangle":
                pendingResponse.placementType = "banner_rectangle";
                break;
            case "cp_exit":
                pendingResponse.placementType = "cp_exit";
                break;
            case "banner_large":
                pendingResponse.placementType = "banner_large";
                break;
            case "full_ads":
                pendingResponse.placementType = "full_ads";
                break;
        }
    }

    // True only for an active Wi-Fi or mobile connection
    public final boolean isNetworkAvailable() {
        // A null manager and a missing or disconnected active network both lead to false.
        ConnectivityManager connectivityManager = (ConnectivityManager) ((Context) contextRef.get()).getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                // Any other connected type counts as unavailable.
                if (activeNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                    if (activeNetworkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Offline, nothing is sent and the listener is not called, so the caller gets no callback at
     * all for that attempt.
     */
    public final void requestInHouseAd(DataRequest dataRequest) {
        System.out.println("here is the INHOUSE_URL " + this.inHouseBannerUrl);
        if (isNetworkAvailable()) {
            adLoader.sendRequest(this.inHouseBannerUrl, dataRequest, this.placement);
        }
    }
}
