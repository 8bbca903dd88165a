/*
 * Supplies one shared acrylic-painting style: a prompt template with one %s subject slot plus icon
 * and label numbers, all handed to StyleConfig.
 */
package app.style;

public final class Acrylic extends StyleConfig {
    public static final Acrylic INSTANCE = new Acrylic("image of a %s, in acrylic painting style, defined shapes, smooth paint texture", 2131755026, 2132017193);

    public Acrylic(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Equality ignores the stored fields, so any two Acrylic objects are equal and hashCode
        // can return a constant.
        if (this == other) {
            return true;
        } else if (!(other instanceof Acrylic)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -22710162;
    }

    @Override
    public String toString() {
        return "Acrylic";
    }
}
