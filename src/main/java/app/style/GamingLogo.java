/*
 * Logo style singleton whose short prompt ends with %s, with two resource ids handed to
 * StyleConfig.
 */
package app.style;

public final class GamingLogo extends StyleConfig {
    public static final GamingLogo INSTANCE = new GamingLogo("Generate a colourful dynamic gaming logo %s", 2131755058, 2132017523);

    public GamingLogo(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // A same-reference shortcut, then a type test against this final class; the prompt text is
        // never compared.
        if (this == other) {
            return true;
        }
        if (!(other instanceof GamingLogo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1197180823;
    }

    @Override
    public final String toString() {
        return "GamingLogo";
    }
}
