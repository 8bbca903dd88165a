package engine.app.adshandler;

import android.content.Context;
import android.util.Log;

import core.ReferralHolder;
import engine.app.PrintLog;
import engine.app.rest.request.DataRequest;
import engine.app.server.v2.DataHubHandler;
import engine.app.serviceprovider.AdsManager;
import engine.app.serviceprovider.NewVersionSuccessListener;
import app.ads.request.InHouseAdRequester;

/**
 * Follow-up requests triggered by DataHubHandler. Each builds a new requester and sends only when
 * the network is available. When it is not, nothing is sent and nothing is retried here.
 */
public final class MasterRequestCallback implements DataHubHandler.MasterRequestListener {
   public final InitResponseHandler host;
   public final Object source;

   public MasterRequestCallback(InitResponseHandler host, Object source) {
      this.host = host;
      this.source = source;
   }

   @Override
   public final void callCrossPromotionalBanner() {
      Log.d("hello test override", "Hello onResponseObtained override 003");
      PrintLog.print("checking version flow doCrossPromotionalBannerRequest");
      ReferralHolder holder = this.host.handlers;
      DataRequest request = new DataRequest();
      // Request type 10 goes to both the listener and the requester. The master request below uses
      // 1.
      AdsManager listener = new AdsManager(holder, 10);
      Context context = (Context)holder.context;
      InHouseAdRequester requester = new InHouseAdRequester(context, listener, 10);
      if (requester.isNetworkAvailable()) {
         String url = requester.crossPromotionUrl;
         int placement = requester.placement;
         requester.adLoader.sendRequest(url, request, placement);
      }

   }

   @Override
   public final void callMasterService() {
      Log.d("hello test override", "Hello onResponseObtained override 002");
      // source must be non-null, because toString is called on it directly.
      System.out.println("EngineHandler.initServices ....22233.." + this.source.toString());
      PrintLog.print("checking version flow domasterRequest");
      ReferralHolder holder = this.host.handlers;
      DataRequest request = new DataRequest();
      NewVersionSuccessListener listener = new NewVersionSuccessListener(holder);
      Context context = (Context)holder.context;
      InHouseAdRequester requester = new InHouseAdRequester(context, listener, 1);
      if (requester.isNetworkAvailable()) {
         String url = requester.adsResponseUrl;
         int placement = requester.placement;
         requester.adLoader.sendRequest(url, request, placement);
      }

   }
}
