/*
 * Receives the result of the FCM topic request. On success the response text goes to
 * DataHubHandler.parseFCMTopicData, with an FcmNotificationListener bound to the same
 * ReferralHolder. On failure the register-all-topics flag is set false.
 */
package engine.app.adshandler;

import referral.ReferralHolder;
import engine.app.server.v2.DataHubHandler;
import app.ads.request.ResponseListener;

public final class FcmTopicListener implements ResponseListener {
   public final ReferralHolder host;

   public FcmTopicListener(ReferralHolder host) {
      this.host = host;
   }

   @Override
   public final void onObjectResponse(Object response, int requestType) {
      System.out.println("response FCM topic " + response);
      (new DataHubHandler()).parseFCMTopicData(response.toString(), new FcmNotificationListener(this));
   }

   @Override
   public final void onStringResponse(String error, int requestType) {
      System.out.println("response FCM topic Failed receiver " + error);
      this.host.preferences.setRegisterAllTopics(Boolean.FALSE);
   }
}
