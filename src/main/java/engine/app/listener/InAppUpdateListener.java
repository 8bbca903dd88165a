/*
 * Told by InAppUpdateManager whether a flexible update was found and started.
 */
package engine.app.listener;

public interface InAppUpdateListener {
    void onUpdateAvailable();

    void onUpdateNotAvailable();
}
