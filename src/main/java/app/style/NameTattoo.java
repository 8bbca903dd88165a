/*
 * Tattoo style singleton with the template "Simple minimalistic Name tattoo designs %s." and two
 * resource ids passed to StyleConfig.
 */
package app.style;

public final class NameTattoo extends StyleConfig {
    public static final NameTattoo INSTANCE = new NameTattoo("Simple minimalistic Name tattoo designs %s.", 2131755087, 2132017757);

    public NameTattoo(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Any NameTattoo matches; a NameSticker, null or any other type does not.
        if (this == other) {
            return true;
        }
        if (!(other instanceof NameTattoo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1718442151;
    }

    @Override
    public final String toString() {
        return "NameTattoo";
    }
}
