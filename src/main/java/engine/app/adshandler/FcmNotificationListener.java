/*
 * Handles the parsed answer to the FCM topic request. A status of "0" marks all topics registered
 * for the current app version. An optional push payload may then store an onboarding notification
 * id and schedule that notification.
 */
package engine.app.adshandler;

import com.google.gson.Gson;

import referral.ReferralHolder;
import engine.app.fcm.FCMTopicResponse;
import engine.app.fcm.GCMPreferences;
import engine.app.fcm.PushData;
import engine.app.server.v2.DataHubHandler;

public final class FcmNotificationListener implements DataHubHandler.NotificationListener {
   public final FcmTopicListener owner;

   public FcmNotificationListener(FcmTopicListener owner) {
      this.owner = owner;
   }

   @Override
   public final void pushFCMNotification(String json) {
      // A null payload is ignored and leaves the preferences unchanged.
      if (json != null) {
         ReferralHolder holder = this.owner.host;
         FCMTopicResponse response = (new Gson()).fromJson(json, FCMTopicResponse.class);
         if (response.status.equalsIgnoreCase("0")) {
            GCMPreferences preferences = holder.preferences;
            preferences.setRegisterAllTopics(Boolean.TRUE);
            preferences.setTopicAppVersion(holder.appVersion);
            PushData pushData = response.pushData;
            if (pushData != null) {
               try {
                  // Example: "12#yes#30" stores id "12" and schedules with 30, while "12#no#30"
                  // changes nothing. Fewer than three parts or a non-numeric value throws, the
                  // catch below handles it, and no notification is scheduled.
                  String reqvalue = pushData.reqvalue;
                  // expected format: notificationId#yes|no#value
                  if (reqvalue != null && reqvalue.contains("#")) {
                     String[] parts = response.pushData.reqvalue.split("#");
                     String notificationId = parts[0];
                     String enabledFlag = parts[1];
                     String value = parts[2];
                     if (enabledFlag != null && enabledFlag.equalsIgnoreCase("yes")) {
                        preferences.setOnBoardNotificationId(notificationId);
                        holder.scheduleOnBoardNotification(holder.context, Integer.parseInt(value));
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
      }

   }
}
