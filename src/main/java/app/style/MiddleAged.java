/*
 * Style singleton whose prompt asks to age the %s subject to their 50s, with fine wrinkles and
 * graying hair. The template and two ids go to StyleConfig.
 */
package app.style;

public final class MiddleAged extends StyleConfig {
    public static final MiddleAged INSTANCE = new MiddleAged("Transform the image of a %s into someone in their 50s, with visible aging in the form of fine wrinkles, slightly looser skin around the eyes and mouth, and softer facial features. The body should appear less toned, with subtle signs of aging, such as thicker waistlines or less muscular definition. Hair may have graying or thinning elements, depending on the natural aging process.", 2131755019, 2132017684);

    public MiddleAged(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Any MiddleAged equals any other, but it never equals an Elderly, even though both
        // prompts describe aging, because the class test fails.
        if (this == other) {
            return true;
        }
        if (!(other instanceof MiddleAged)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash is valid because all instances are equal.
        return 1636555881;
    }

    @Override
    public final String toString() {
        return "MiddleAged";
    }
}
