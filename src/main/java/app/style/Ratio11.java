/*
 * Size preset singleton: 1024 by 1024 with the label 1:1, passed to StyleConfig's width, height
 * and label constructor.
 */
package app.style;

public final class Ratio11 extends StyleConfig {
    public static final Ratio11 INSTANCE = new Ratio11(1024, 1024, "1:1");

    public Ratio11(final int width, final int height, final String label) {
        super(width, height, label);
    }

    @Override
    public final boolean equals(final Object other) {
        // Equality is by class only, so a Ratio11 never equals a DefaultRatio despite identical
        // size and label.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ratio11)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1326338261;
    }

    @Override
    public final String toString() {
        return "Ratio11";
    }
}
