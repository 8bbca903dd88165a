/*
 * Supplies one shared cut-out cartoon style with bold colors and a single %s subject slot; prompt,
 * icon and label go to StyleConfig.
 */
package app.style;

public final class SouthPark extends StyleConfig {
    public static final SouthPark INSTANCE = new SouthPark("image of a %s, in the South Park cartoon style, with simple, cut-out animation, bold colors, and satirical themes", 2131755073, 2132017894);

    public SouthPark(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // No field is compared, so every instance of this class is equal to every other and the
        // fixed hash holds.
        if (this == other) {
            return true;
        } else if (!(other instanceof SouthPark)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -865222776;
    }

    @Override
    public String toString() {
        return "SouthPark";
    }
}
