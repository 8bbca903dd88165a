/*
 * Supplies one shared rough concept-art style whose %s slot takes the subject, handing prompt,
 * icon and label to StyleConfig.
 */
package app.style;

public final class Artistic extends StyleConfig {
    public static final Artistic INSTANCE = new Artistic("image of a %s, concept art illustration, rough and dynamic", 2131755031, 2132017330);

    public Artistic(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Only the class is checked, so every instance equals every other and the fixed hash stays
        // consistent.
        if (this == other) {
            return true;
        } else if (!(other instanceof Artistic)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -233660336;
    }

    @Override
    public String toString() {
        return "Artistic";
    }
}
