/*
 * Supplies one shared charcoal-drawing style with a single %s subject slot, passing prompt, icon
 * and label to StyleConfig.
 */
package app.style;

public final class Charcoal extends StyleConfig {
    public static final Charcoal INSTANCE = new Charcoal("image of a %s, made with charcoal, high contrast and detailed shading, rough white paper texture", 2131755034, 2132017370);

    public Charcoal(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Fields play no part in equality, so any two Charcoal objects are equal and share one
        // constant hash.
        if (this == other) {
            return true;
        } else if (!(other instanceof Charcoal)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -1864233060;
    }

    @Override
    public String toString() {
        return "Charcoal";
    }
}
