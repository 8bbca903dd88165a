/*
 * Logo style singleton. Its prompt places %s as the brand name in a request for a dynamic fitness
 * logo showing a figure in motion, and it goes to StyleConfig with two resource ids.
 */
package app.style;

public final class FitnessLogo extends StyleConfig {
    public static final FitnessLogo INSTANCE = new FitnessLogo("Design a logo for the fitness brand %s with a modern and dynamic, colourful style. The logo should feature an abstract figure in motion, such as lifting weights or running, to embody the essence of fitness and activity. Additionally, incorporate subtle lines or patterns to suggest movement and energy, enhancing the dynamic feel of the design.", 2131755057, 2132017513);

    public FitnessLogo(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Only the type matters here, so equals and the constant hashCode agree for every
        // FitnessLogo, including ones built with another prompt.
        if (this == other) {
            return true;
        }
        if (!(other instanceof FitnessLogo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1190252636;
    }

    @Override
    public final String toString() {
        return "FitnessLogo";
    }
}
