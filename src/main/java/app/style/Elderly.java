/*
 * Style singleton whose prompt asks to age the %s subject to their 80s or 90s. The template and
 * two resource ids go to StyleConfig.
 */
package app.style;

public final class Elderly extends StyleConfig {
    public static final Elderly INSTANCE = new Elderly("Transform the image of a %s into someone in their 80s or 90s, with highly pronounced wrinkles, deep-set eyes, sagging skin, and very delicate facial features. The body should be frail, with visible bone structure and stooped posture. Hair should be white or gray & thin, and overall appearance should reflect advanced age, including age spots and less elasticity in the skin. The face should appear dull", 2131755012, 2132017472);

    public Elderly(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Equality is by class only, so a second Elderly made with another prompt still equals
        // INSTANCE.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Elderly)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A single constant hash is valid because equals treats every instance alike.
        return -523519608;
    }

    @Override
    public final String toString() {
        return "Elderly";
    }
}
