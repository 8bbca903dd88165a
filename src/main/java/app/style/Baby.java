/*
 * Supplies one shared style that asks for the subject in %s to be turned into a child of about 3
 * to 4 years, passing prompt, icon and label to StyleConfig.
 */
package app.style;

public final class Baby extends StyleConfig {
    public static final Baby INSTANCE = new Baby("Transform the image of a %s, into a 3-4-year-old child, with soft, rounded facial features, chubby cheeks, large bright eyes, and small, delicate nose and mouth. Transform the body, it should be short, with a child-build, including small hands and feet. The hair should be soft, small and fine", 2131755011, 2132017331);

    public Baby(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Equality ignores prompt, icon and label, so all Baby objects are equal; the constant
        // hashCode depends on that.
        if (this == other) {
            return true;
        } else if (!(other instanceof Baby)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 1624677893;
    }

    @Override
    public String toString() {
        return "Baby";
    }
}
