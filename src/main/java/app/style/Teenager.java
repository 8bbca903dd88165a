/*
 * Supplies one shared style asking for the %s subject to become a 17 to 18 year old, with prompt,
 * icon and label handed to StyleConfig.
 */
package app.style;

public final class Teenager extends StyleConfig {
    /**
     * Of the age styles here, this range lies between the 3 to 4 of Baby and the 25 to 30 of
     * Adult.
     */
    public static final Teenager INSTANCE = new Teenager("Transform the image of a %s into a 17-18-year-old teenager, with smooth skin, youthful facial features, and sharper, defined jawlines. Eyes should be bright and clear, with a slight angularity to the nose and a more mature mouth. The body should be lean, with a more athletic or slim frame reflecting late adolescence.", 2131755024, 2132017911);

    public Teenager(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Class identity alone decides equality.
        if (this == other) {
            return true;
        } else if (!(other instanceof Teenager)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -558016804;
    }

    @Override
    public String toString() {
        return "Teenager";
    }
}
