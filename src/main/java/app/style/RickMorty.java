/*
 * Cartoon style singleton with the prompt "image of a %s" in a surreal, sharp-lined cartoon style,
 * and two resource ids passed to StyleConfig.
 */
package app.style;

public final class RickMorty extends StyleConfig {
    public static final RickMorty INSTANCE = new RickMorty("image of a %s, in the Rick and Morty cartoon style, quirky characters, sharp lines, surreal elements", 2131755047, 2132017841);

    public RickMorty(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // An identity shortcut, then a class check that alone settles equality, in line with the
        // fixed hash below.
        if (this == other) {
            return true;
        }
        if (!(other instanceof RickMorty)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1550297;
    }

    @Override
    public final String toString() {
        return "RickMorty";
    }
}
