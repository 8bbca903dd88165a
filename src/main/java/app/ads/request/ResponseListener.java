package app.ads.request;

/**
 * Receives results as either a string or an object, each paired with an int code.
 */
public interface ResponseListener {
    void onStringResponse(String str, int i);

    void onObjectResponse(Object obj, int i);
}
