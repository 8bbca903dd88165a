package app.backpress;

import androidx.activity.u_2;

/**
 * Back-press handler holding a fixed level; the enabled flag goes to the superclass constructor.
 */
public final class BackPressCallback extends u_2 {
    public final int level;

    public BackPressCallback(boolean enabled, int level) {
        this.level = level;
        super(enabled);
    }

    @Override
    public final void a() {
        int i = this.level;
    }

    private final void reset() {
    }

    private final void release() {
    }
}
