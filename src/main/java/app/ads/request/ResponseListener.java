/*
 * Callback pair through which request results reach the caller, each tagged with the request's
 * type code.
 */
package app.ads.request;

public interface ResponseListener {
    void onStringResponse(String error, int requestType);

    void onObjectResponse(Object response, int requestType);
}
