/*
 * Style singleton with a short mosaic painting prompt that starts "image of a %s", plus two
 * resource ids.
 */
package app.style;

public final class Mosaic extends StyleConfig {
    public static final Mosaic INSTANCE = new Mosaic("image of a %s, in mosaic painting style intricate patterns", 2131755043, 2132017689);

    public Mosaic(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Equality goes by class only; null and other styles return false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Mosaic)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1724303879;
    }

    @Override
    public final String toString() {
        return "Mosaic";
    }
}
