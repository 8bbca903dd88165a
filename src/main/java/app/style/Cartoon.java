/*
 * Supplies one shared style asking for the %s subject in a rich-color animation look, and hands
 * prompt, icon and label to StyleConfig.
 */
package app.style;

public final class Cartoon extends StyleConfig {
    public static final Cartoon INSTANCE = new Cartoon("image of a %s, in the modern Disney animation style, rich colors, detailed characters", 2131755032, 2132017349);

    public Cartoon(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Every Cartoon object equals every other because no field is compared, so the hash is
        // constant.
        if (this == other) {
            return true;
        } else if (!(other instanceof Cartoon)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 1694893023;
    }

    @Override
    public String toString() {
        return "Cartoon";
    }
}
