/*
 * Tattoo style singleton with a minimalist infinity-sign prompt ending in %s and two resource ids
 * for StyleConfig.
 */
package app.style;

public final class InfinityTattoo extends StyleConfig {
    public static final InfinityTattoo INSTANCE = new InfinityTattoo("Simple minimalistic infinity signs tattoo designs %s.", 2131755085, 2132017632);

    public InfinityTattoo(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // The class test alone decides the result, keeping equals consistent with the single hash
        // value below.
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfinityTattoo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1706217220;
    }

    @Override
    public final String toString() {
        return "InfinityTattoo";
    }
}
