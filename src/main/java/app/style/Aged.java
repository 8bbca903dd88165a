/*
 * Supplies one shared style describing an elderly woman, with the subject from the %s slot placed
 * right after that phrase, and hands prompt, icon and label to StyleConfig.
 */
package app.style;

public final class Aged extends StyleConfig {
    public static final Aged INSTANCE = new Aged("Image of an elderly woman %s with wrinkled skin and silver-white hair, softly styled. Her kind eyes show wisdom, and she wears a simple vintage dress. The background is warm and cozy, with soft lighting that adds a serene atmosphere.", 2131755027, 2132017206);

    public Aged(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Type alone decides equality, so every Aged instance matches every other and shares the
        // fixed hash.
        if (this == other) {
            return true;
        } else if (!(other instanceof Aged)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 1624653940;
    }

    @Override
    public String toString() {
        return "Aged";
    }
}
