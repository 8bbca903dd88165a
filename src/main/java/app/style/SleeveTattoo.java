/*
 * Supplies one shared blackwork sleeve tattoo style, passing prompt, icon and label to
 * StyleConfig.
 */
package app.style;

public final class SleeveTattoo extends StyleConfig {
    /**
     * The %s is the last token, so the subject is appended after the "no person" wording.
     */
    public static final SleeveTattoo INSTANCE = new SleeveTattoo("Tattoo sleeve blackwork with white background, sketch –no person %s", 2131755089, 2132017890);

    public SleeveTattoo(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Only the class decides equality.
        if (this == other) {
            return true;
        } else if (!(other instanceof SleeveTattoo)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -766074428;
    }

    @Override
    public String toString() {
        return "SleeveTattoo";
    }
}
