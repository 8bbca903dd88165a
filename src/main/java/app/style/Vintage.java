/*
 * Supplies one shared style asking for the %s subject in clothing of a previous era, handing
 * prompt, icon and label to StyleConfig.
 */
package app.style;

public final class Vintage extends StyleConfig {
    public static final Vintage INSTANCE = new Vintage("image of a %s, giving vintage look & clothing that imitates the style of a previous era.", 2131755051, 2132017955);

    public Vintage(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // All Vintage objects are equal by class alone, which keeps the constant hash valid.
        if (this == other) {
            return true;
        } else if (!(other instanceof Vintage)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 1602919191;
    }

    @Override
    public String toString() {
        return "Vintage";
    }
}
