/*
 * Supplies one shared style asking for the %s subject to be aged into the 60 to 70+ range, handing
 * prompt, icon and label to StyleConfig.
 */
package app.style;

public final class SeniorAged extends StyleConfig {
    /**
     * Its range sits above the 25 to 30 of Adult and the 17 to 18 of Teenager.
     */
    public static final SeniorAged INSTANCE = new SeniorAged("Transform the image of a %s to the 60-70+ age group, showing prominent wrinkles, deep lines around the eyes, forehead, and mouth. Skin should sag slightly, especially around the neck and jawline. The body may appear thinner or with a slight stoop, reflecting reduced muscle mass and aging posture. Hair should show significant graying or thinning, with a more fragile texture.", 2131755021, 2132017871);

    public SeniorAged(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by class only, so the constant hash stays consistent.
        if (this == other) {
            return true;
        } else if (!(other instanceof SeniorAged)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -413963388;
    }

    @Override
    public String toString() {
        return "SeniorAged";
    }
}
