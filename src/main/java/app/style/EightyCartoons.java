/*
 * Style singleton holding a cartoon prompt template whose %s follows "image of a", plus two
 * resource ids for StyleConfig.
 */
package app.style;

public final class EightyCartoons extends StyleConfig {
    public static final EightyCartoons INSTANCE = new EightyCartoons("image of a %s, in the Peanuts cartoon style, with simple lines, minimalistic backgrounds, and an endearing character", 2131755038, 2132017162);

    public EightyCartoons(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Any two EightyCartoons instances are equal, including ones built through the public
        // constructor with other text. The constant hashCode below matches this.
        if (this == other) {
            return true;
        }
        if (!(other instanceof EightyCartoons)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 50640158;
    }

    @Override
    public final String toString() {
        return "EightyCartoons";
    }
}
