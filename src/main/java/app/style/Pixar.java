/*
 * Animation style singleton with the short prompt "image of a %s" in a CGI animation style, plus
 * two resource ids.
 */
package app.style;

public final class Pixar extends StyleConfig {
    public static final Pixar INSTANCE = new Pixar("image of a %s, in the Pixar animation style, CGI", 2131755046, 2132017797);

    public Pixar(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Any Pixar instance equals any other; null and other types give false, matching the
        // constant hash.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pixar)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1161404611;
    }

    @Override
    public final String toString() {
        return "Pixer";
    }
}
