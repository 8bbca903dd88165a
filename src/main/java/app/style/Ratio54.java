/*
 * Supplies one shared landscape size of 960 by 768 labelled "5:4", built with StyleConfig's width,
 * height and ratio constructor.
 */
package app.style;

public final class Ratio54 extends StyleConfig {
    /**
     * 960 × 4 = 3840 = 768 × 5, so width and height keep exactly the labelled ratio.
     */
    public static final Ratio54 INSTANCE = new Ratio54(960, 768, "5:4");

    public Ratio54(int width, int height, String ratio) {
        super(width, height, ratio);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Ratio54)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -1326338134;
    }

    @Override
    public String toString() {
        return "Ratio54";
    }
}
