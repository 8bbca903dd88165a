/*
 * Supplies one shared animated-character style; the subject fills the %s at the template's end,
 * and the three values go to StyleConfig.
 */
package app.style;

public final class Animate extends StyleConfig {
    public static final Animate INSTANCE = new Animate("A vibrant and whimsical animated character of %s", 2131755029, 2132017283);

    public Animate(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends only on the class, matching the constant returned by hashCode.
        if (this == other) {
            return true;
        } else if (!(other instanceof Animate)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 283531090;
    }

    @Override
    public String toString() {
        return "Animate";
    }
}
