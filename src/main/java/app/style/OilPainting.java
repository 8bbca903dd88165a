/*
 * Painting style singleton with the prompt "image of a %s" in oil painting style, plus two
 * resource ids handed to StyleConfig.
 */
package app.style;

public final class OilPainting extends StyleConfig {
    public static final OilPainting INSTANCE = new OilPainting("image of a %s, in oil painting style, rich, textured strokes, thick paint and canvas texture", 2131755045, 2132017776);

    public OilPainting(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // True for every OilPainting and false for null or any other type, which agrees with the
        // fixed hash.
        if (this == other) {
            return true;
        }
        if (!(other instanceof OilPainting)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1102315175;
    }

    @Override
    public final String toString() {
        return "OilPainting";
    }
}
