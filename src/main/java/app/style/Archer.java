/*
 * Supplies one shared style naming a retro spy cartoon look, with the subject in its %s slot;
 * prompt, icon and label go to StyleConfig.
 */
package app.style;

public final class Archer extends StyleConfig {
    public static final Archer INSTANCE = new Archer("image of a %s, in the Archer cartoon style,sleek,detailed character designs, bold outlines, retro spy aesthetic", 2131755030, 2132017329);

    public Archer(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Any two instances of this class are equal, even if built with different arguments, so
        // the hash is constant.
        if (this == other) {
            return true;
        } else if (!(other instanceof Archer)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -2065553166;
    }

    @Override
    public String toString() {
        return "Archer";
    }
}
