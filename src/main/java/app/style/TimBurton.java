/*
 * Supplies one shared dark, gothic animation style with a single %s subject slot, passing prompt,
 * icon and label to StyleConfig.
 */
package app.style;

public final class TimBurton extends StyleConfig {
    public static final TimBurton INSTANCE = new TimBurton("image of a %s, in the Tim Burton animation style, dark, gothic themes, exaggerated features, whimsical, eerie elements", 2131755050, 2132017923);

    public TimBurton(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Equality ignores the constructor arguments, so all instances compare equal and share one
        // constant hash.
        if (this == other) {
            return true;
        } else if (!(other instanceof TimBurton)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -173152931;
    }

    @Override
    public String toString() {
        return "TimBurton";
    }
}
