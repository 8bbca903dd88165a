package engine.app.fcm;

/**
 * The engine backend's answer to the FCM topic registration: status "0" is success; pushData may
 * ask for the onboarding notification.
 */
public class FCMTopicResponse {
    public String status;
    public PushData pushData;
}
