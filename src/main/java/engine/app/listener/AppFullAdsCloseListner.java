package engine.app.listener;

/**
 * Told once the full-screen ad step is over (closed, failed, or skipped), so the caller goes on.
 */
public interface AppFullAdsCloseListner {
    void onFullAdClosed();
}
