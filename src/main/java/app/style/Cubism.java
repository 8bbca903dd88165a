/*
 * Supplies one shared Cubist-painting style with one %s subject slot, passing prompt, icon and
 * label to StyleConfig.
 */
package app.style;

public final class Cubism extends StyleConfig {
    public static final Cubism INSTANCE = new Cubism("image of a %s, in Cubism style, geometric shapes and fragmented forms, textured brushstrokes", 2131755036, 2132017434);

    public Cubism(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Only the type is compared, so every Cubism instance is equal to every other and hashes
        // to the same constant.
        if (this == other) {
            return true;
        } else if (!(other instanceof Cubism)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -2005552702;
    }

    @Override
    public String toString() {
        return "Cubism";
    }
}
