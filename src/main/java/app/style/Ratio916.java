/*
 * Supplies one shared portrait size of 704 by 1280 labelled "9:16", built with StyleConfig's
 * width, height and ratio constructor.
 */
package app.style;

public final class Ratio916 extends StyleConfig {
    /**
     * 704 / 1280 = 0.55, close to 9 / 16 = 0.5625; both sides are multiples of 64 (11 × 64 and 20
     * × 64).
     */
    public static final Ratio916 INSTANCE = new Ratio916(704, 1280, "9:16");

    public Ratio916(int width, int height, String ratio) {
        super(width, height, ratio);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Ratio916)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 1833194611;
    }

    @Override
    public String toString() {
        return "Ratio916";
    }
}
