/*
 * Supplies one shared watercolor style with a single %s subject slot, passing prompt, icon and
 * label to StyleConfig.
 */
package app.style;

public final class WaterPainting extends StyleConfig {
    public static final WaterPainting INSTANCE = new WaterPainting("image of a %s, in watercolor painting style, soft, flowing colors and gentle brushstrokes, texture visible", 2131755053, 2132017964);

    public WaterPainting(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Fields are not compared, so every instance equals every other and the fixed hash below
        // stays consistent with equals.
        if (this == other) {
            return true;
        } else if (!(other instanceof WaterPainting)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 2110179500;
    }

    @Override
    public String toString() {
        return "WaterPainting";
    }
}
