/*
 * Supplies one shared style like the vintage one but adding a royal feel, passing prompt, icon and
 * label to StyleConfig.
 */
package app.style;

public final class VintageRoyalty extends StyleConfig {
    /**
     * The slot is %S, not %s; with Java's Formatter that conversion upper-cases the subject, so
     * "cat" becomes "CAT".
     */
    public static final VintageRoyalty INSTANCE = new VintageRoyalty("image of a %S, giving vintage look & clothing that imitates the style of a previous era, should give the essence of royalty.", 2131755052, 2132017956);

    public VintageRoyalty(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VintageRoyalty)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 1385942197;
    }

    @Override
    public String toString() {
        return "VintageRoyalty";
    }
}
