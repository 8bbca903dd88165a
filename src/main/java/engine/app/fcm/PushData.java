package engine.app.fcm;

/**
 * Push request of the FCM topic answer; reqvalue reads "notificationId#yes|no#delay".
 */
public class PushData {
    public String reqvalue;
}
