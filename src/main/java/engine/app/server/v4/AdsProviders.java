package engine.app.server.v4;

/**
 * One entry of a provider list in the remote config: which network loader to use, and its unit id.
 */
public class AdsProviders {
    public String provider_id;
    public String ad_id;

    public AdsProviders(String provider_id, String ad_id) {
        this.provider_id = provider_id;
        this.ad_id = ad_id;
    }
}
