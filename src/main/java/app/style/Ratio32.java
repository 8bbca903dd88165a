/*
 * Landscape size preset that swaps Ratio23's dimensions: 1152 by 768, which reduces to 3/2 for the
 * 3:2 label.
 */
package app.style;

public final class Ratio32 extends StyleConfig {
    public static final Ratio32 INSTANCE = new Ratio32(1152, 768, "3:2");

    public Ratio32(final int width, final int height, final String label) {
        super(width, height, label);
    }

    @Override
    public final boolean equals(final Object other) {
        // The type test alone decides, so width and height never enter equality or the constant
        // hash.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ratio32)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1326338198;
    }

    @Override
    public final String toString() {
        return "Ratio32";
    }
}
