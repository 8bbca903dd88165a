/*
 * Painting style singleton. Its prompt opens with "image of a %s" and lists impressionist traits,
 * and two resource ids go with it to StyleConfig.
 */
package app.style;

public final class Impressionism extends StyleConfig {
    public static final Impressionism INSTANCE = new Impressionism("image of a %s, in impressionist painting style, low-detail, textured canvas, thick paint strokes, emphasis on light", 2131755040, 2132017618);

    public Impressionism(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Any Impressionism equals any other; null fails the instanceof check and returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Impressionism)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1201875339;
    }

    @Override
    public final String toString() {
        return "Impressionism";
    }
}
