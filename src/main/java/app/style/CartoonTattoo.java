/*
 * Supplies one shared black-and-white cartoon tattoo style; prompt, icon and label are passed to
 * StyleConfig.
 */
package app.style;

public final class CartoonTattoo extends StyleConfig {
    /**
     * The %s slot sits at the very end, so the subject is appended after the background wording.
     */
    public static final CartoonTattoo INSTANCE = new CartoonTattoo("Cute cartoon tattoo idea, black and white, drawing, isolated on white background %s", 2131755082, 2132017351);

    public CartoonTattoo(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Equality checks only the class, matching the fixed hash below.
        if (this == other) {
            return true;
        } else if (!(other instanceof CartoonTattoo)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 1688852748;
    }

    @Override
    public String toString() {
        return "CartoonTattoo";
    }
}
