package app.ads.helper;

/**
 * Progress of one ad request through its provider list: index is the provider being tried (banner
 * and native formats), attempts the providers tried so far (full-screen formats).
 */
public class ProviderState {
    public int index;
    public int attempts;
}
