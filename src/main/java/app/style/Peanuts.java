/*
 * Cartoon style singleton with the prompt "image of a %s" in Peanuts style and two resource ids
 * passed to StyleConfig.
 */
package app.style;

public final class Peanuts extends StyleConfig {
    public static final Peanuts INSTANCE = new Peanuts("image of a %s, in the Peanuts cartoon style, with simple lines, minimalistic backgrounds, and an endearing character", 2131755072, 2132017788);

    public Peanuts(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // The class check decides, so a different style class with identical prompt text still
        // returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Peanuts)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 446182915;
    }

    @Override
    public final String toString() {
        return "Peanuts";
    }
}
