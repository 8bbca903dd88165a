/*
 * Style singleton: INSTANCE carries a cyberpunk prompt template with one %s and two resource ids,
 * all passed to the StyleConfig constructor.
 */
package app.style;

public final class Cyberpunk extends StyleConfig {
    public static final Cyberpunk INSTANCE = new Cyberpunk("image of a %s, giving cyberpunk look with colour – vibrant neon lights, more often red and blue. space – dark, underground but real-world environments. shape – geometrical in particular.", 2131755037, 2132017435);

    public Cyberpunk(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Equality ignores the prompt and ids, so any Cyberpunk equals any other. Null fails the
        // instanceof test and gives false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Cyberpunk)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps hashCode consistent with equals, since all instances compare equal.
        return -1864418676;
    }

    @Override
    public final String toString() {
        return "Cyberpunk";
    }
}
