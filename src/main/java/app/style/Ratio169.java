/*
 * Size preset singleton with a width of 1280, a height of 704 and the label 16:9, passed to
 * StyleConfig.
 */
package app.style;

public final class Ratio169 extends StyleConfig {
    public static final Ratio169 INSTANCE = new Ratio169(1280, 704, "16:9");

    public Ratio169(final int width, final int height, final String label) {
        super(width, height, label);
    }

    @Override
    public final boolean equals(final Object other) {
        // Any Ratio169 equals any other, so a second instance with other dimensions would still
        // match INSTANCE.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ratio169)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1833187081;
    }

    @Override
    public final String toString() {
        return "Ratio169";
    }
}
