/*
 * Portrait size preset: 768 by 960, and dividing both by 192 gives 4 by 5, the label's ratio.
 */
package app.style;

public final class Ratio45 extends StyleConfig {
    public static final Ratio45 INSTANCE = new Ratio45(768, 960, "4:5");

    public Ratio45(final int width, final int height, final String label) {
        super(width, height, label);
    }

    @Override
    public final boolean equals(final Object other) {
        // True for any Ratio45, false for null and for every other class.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ratio45)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1326338164;
    }

    @Override
    public final String toString() {
        return "Ratio45";
    }
}
