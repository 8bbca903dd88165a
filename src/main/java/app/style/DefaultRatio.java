/*
 * Size preset singleton: INSTANCE passes a width of 1024, a height of 1024 and the label 1:1 to
 * StyleConfig's three-argument constructor.
 */
package app.style;

public final class DefaultRatio extends StyleConfig {
    public static final DefaultRatio INSTANCE = new DefaultRatio(1024, 1024, "1:1");

    public DefaultRatio(final int width, final int height, final String label) {
        super(width, height, label);
    }

    @Override
    public final boolean equals(final Object other) {
        // Every DefaultRatio equals every other, whatever its size. It never equals a Ratio11 with
        // the same values, because the class test fails.
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultRatio)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -765131263;
    }

    @Override
    public final String toString() {
        return "Default";
    }
}
