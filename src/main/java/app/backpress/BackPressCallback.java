/*
 * Holds a back-press callback that carries a fixed integer level alongside the enabled flag handed
 * to the androidx OnBackPressedCallback base.
 */
package app.backpress;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public final int level;

    public BackPressCallback(boolean enabled, int level) {
        super(enabled);
        this.level = level;
    }

    @Override
    public final void handleOnBackPressed() {
    }

    private final void reset() {
    }

    private final void release() {
    }
}
