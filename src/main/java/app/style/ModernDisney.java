/*
 * Animation style singleton with the prompt "image of a %s" in a modern animation style, plus two
 * resource ids passed to StyleConfig.
 */
package app.style;

public final class ModernDisney extends StyleConfig {
    public static final ModernDisney INSTANCE = new ModernDisney("image of a %s, in the modern Disney animation style, rich colors, detailed characters", 2131755042, 2132017687);

    public ModernDisney(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Returns true for every ModernDisney; the prompt and ids are not compared, which matches
        // the fixed hash.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModernDisney)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1874366334;
    }

    @Override
    public final String toString() {
        return "ModernDisney";
    }
}
