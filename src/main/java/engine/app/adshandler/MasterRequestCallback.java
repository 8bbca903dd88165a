/*
 * Runs the two network requests DataHubHandler asks for: cross-promotional banner data and the
 * master config. Each goes through a new InHouseAdRequester with its own request type and an
 * anonymous listener that hands the answer to holder.dataHubHandler. Both reach the context,
 * preferences and parser through host.referral. A request is sent only when the requester reports
 * a network; otherwise the method returns without sending.
 */
package engine.app.adshandler;

import android.util.Log;

import referral.ReferralHolder;
import engine.app.PrintLog;
import engine.app.rest.request.DataRequest;
import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.DataHubConstant;
import app.ads.request.ResponseListener;
import app.ads.request.InHouseAdRequester;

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
      ReferralHolder holder = this.host.referral;
      DataRequest request = new DataRequest();
      // Request type 10 goes to both the listener and the requester. The master request below uses
      // 1.
      // The cross-promotion answer is kept; without one, a stored earlier answer is applied.
      ResponseListener listener = new ResponseListener() {
         @Override
         public void onObjectResponse(Object response, int type) {
            PrintLog.print("response cpbr OK " + response + " :" + type);
            // The response is turned into text with toString before parsing, so a null response
            // would throw here.
            holder.dataHubHandler.parseCrossPromotionalData(holder.context, response.toString(), null);
         }

         @Override
         public void onStringResponse(String response, int type) {
            PrintLog.print("response cpbr Failed " + response + " :type " + type);
            // The announced version was not fetched, so the next launch asks for it again.
            holder.preference.setCrossPromotionalVersion(DataHubConstant.KEY_NA);
            // KEY_NA marks that no earlier answer was saved, and the stored value must be non-null
            // for this comparison.
            String stored = holder.preference.getDataHubCrossPromotionalBanner();
            if (!stored.equalsIgnoreCase(DataHubConstant.KEY_NA)) {
               holder.dataHubHandler.parseCrossPromotionalData(holder.context, stored, null);
            }
         }
      };
      InHouseAdRequester requester = new InHouseAdRequester(holder.context, listener, 10);
      if (requester.isNetworkAvailable()) {
         // The URL and placement are taken from the requester itself, so one object supplies both
         // the target and the listener.
         requester.adLoader.sendRequest(requester.crossPromotionUrl, request, requester.placement);
      }

   }

   @Override
   public final void callMasterService() {
      Log.d("hello test override", "Hello onResponseObtained override 002");
      // source must not be null, because its toString is called for this print.
      System.out.println("EngineHandler.initServices ....22233.." + this.source.toString());
      PrintLog.print("checking version flow domasterRequest");
      ReferralHolder holder = this.host.referral;
      DataRequest request = new DataRequest();
      // The master answer becomes the config; without one, the cached or bundled config stays.
      ResponseListener listener = new ResponseListener() {
         @Override
         public void onObjectResponse(Object response, int type) {
            PrintLog.print("response master OK " + type);
            holder.dataHubHandler.parseMasterData(holder.context, response.toString(), null);
         }

         @Override
         public void onStringResponse(String response, int type) {
            PrintLog.print("response master Failed " + response + " :type " + type);
         }
      };
      InHouseAdRequester requester = new InHouseAdRequester(holder.context, listener, 1);
      if (requester.isNetworkAvailable()) {
         // Same send path as the cross-promotion request, but to adsResponseUrl.
         requester.adLoader.sendRequest(requester.adsResponseUrl, request, requester.placement);
      }

   }
}
