package engine.app.rest.request;

/**
 * The body every engine backend request carries: which app, version and country ask, for which
 * placement. PendingResponse fills it in before sending.
 */
public class DataRequest {
    public String app_id;
    public String version;
    public String country;
    public String os_version;
    public int placement;
}
