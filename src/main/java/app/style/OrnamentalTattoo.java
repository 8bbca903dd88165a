/*
 * Tattoo style singleton. The prompt asks for flat, black, symmetrical ornaments and ends in %s,
 * with two resource ids for StyleConfig.
 */
package app.style;

public final class OrnamentalTattoo extends StyleConfig {
    public static final OrnamentalTattoo INSTANCE = new OrnamentalTattoo("A set of minimal ornaments, symmetrical, minimal, 2d, flat, black color, illustration %s", 2131755088, 2132017782);

    public OrnamentalTattoo(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Equality does not look at the prompt or ids, only at the class, so hashCode can be
        // constant.
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrnamentalTattoo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1782986811;
    }

    @Override
    public final String toString() {
        return "OrnamentalTattoo";
    }
}
