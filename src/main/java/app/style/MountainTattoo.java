/*
 * Tattoo style singleton. The prompt describes black-and-white geometric mountain line work on a
 * transparent background and ends in %s, with two resource ids.
 */
package app.style;

public final class MountainTattoo extends StyleConfig {
    public static final MountainTattoo INSTANCE = new MountainTattoo("A black and white tattoo of simple and elegant representation of mountains, geometric line work, isolated on a transparent background %s", 2131755086, 2132017690);

    public MountainTattoo(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Any MountainTattoo equals any other regardless of prompt; hashCode returns one constant
        // to match.
        if (this == other) {
            return true;
        }
        if (!(other instanceof MountainTattoo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1835999319;
    }

    @Override
    public final String toString() {
        return "MountainTattoo";
    }
}
