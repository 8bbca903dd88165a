/*
 * Tattoo style singleton: a black-and-white floral prompt ending in %s, plus two resource ids
 * handed to StyleConfig.
 */
package app.style;

public final class FloralTattoo extends StyleConfig {
    public static final FloralTattoo INSTANCE = new FloralTattoo("Black and white floral tattoo, white background, drawn on paper %s", 2131755084, 2132017515);

    public FloralTattoo(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Returns true for any FloralTattoo, so instances that differ in prompt still compare
        // equal and hash alike.
        if (this == other) {
            return true;
        }
        if (!(other instanceof FloralTattoo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1836858032;
    }

    @Override
    public final String toString() {
        return "FloralTattoo";
    }
}
