/*
 * Supplies one shared landscape size of 1344 by 768 labelled "7:4", the swapped form of the 4:7
 * size, via StyleConfig's width, height and ratio constructor.
 */
package app.style;

public final class Ratio74 extends StyleConfig {
    public static final Ratio74 INSTANCE = new Ratio74(1344, 768, "7:4");

    public Ratio74(int width, int height, String ratio) {
        super(width, height, ratio);
    }

    @Override
    public boolean equals(Object other) {
        // Instances are equal by class alone, matching the constant hash.
        if (this == other) {
            return true;
        } else if (!(other instanceof Ratio74)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -1326338072;
    }

    @Override
    public String toString() {
        return "Ratio74";
    }
}
