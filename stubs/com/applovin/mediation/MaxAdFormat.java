// Stand-in for AppLovin MAX's ad formats (com.applovin:applovin-sdk).
package com.applovin.mediation;

import android.content.Context;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50);
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", 300, 250);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", 0, 0);

    private final String label;
    private final int width;
    private final int height;

    private MaxAdFormat(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }

    /**
     * This stub ignores the context and returns the fixed size, while MAX works out an adaptive
     * banner's height from the screen width.
     */
    public Size getAdaptiveSize(Context context) {
        return new Size(width, height);
    }

    public static final class Size {
        private final int width;
        private final int height;

        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    @Override
    public String toString() {
        return label;
    }
}
