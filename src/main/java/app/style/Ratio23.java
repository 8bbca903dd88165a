/*
 * Portrait size preset: 768 wide by 1152 high, and 768/1152 reduces to 2/3, matching the 2:3
 * label.
 */
package app.style;

public final class Ratio23 extends StyleConfig {
    public static final Ratio23 INSTANCE = new Ratio23(768, 1152, "2:3");

    public Ratio23(final int width, final int height, final String label) {
        super(width, height, label);
    }

    @Override
    public final boolean equals(final Object other) {
        // Equality is by class only; null or another ratio returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ratio23)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1326338228;
    }

    @Override
    public final String toString() {
        return "Ratio23";
    }
}
