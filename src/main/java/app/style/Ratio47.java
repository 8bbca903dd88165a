/*
 * Supplies one shared size choice of 768 by 1344 labelled "4:7", using StyleConfig's width, height
 * and ratio constructor rather than the prompt one.
 */
package app.style;

public final class Ratio47 extends StyleConfig {
    /**
     * Check: 768 × 7 = 5376 = 1344 × 4, so the size matches the label exactly; both sides are
     * multiples of 64.
     */
    public static final Ratio47 INSTANCE = new Ratio47(768, 1344, "4:7");

    public Ratio47(int width, int height, String ratio) {
        super(width, height, ratio);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Ratio47)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -1326338162;
    }

    @Override
    public String toString() {
        return "Ratio47";
    }
}
