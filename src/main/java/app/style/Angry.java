/*
 * Supplies one shared style that asks for an angry expression on the %s subject, passing prompt,
 * icon and label on to StyleConfig.
 */
package app.style;

public final class Angry extends StyleConfig {
    public static final Angry INSTANCE = new Angry("image of a %s, with angry expression.", 2131755028, 2132017282);

    public Angry(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Fields are not compared, so all Angry objects are equal and hash alike.
        if (this == other) {
            return true;
        } else if (!(other instanceof Angry)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -1175124398;
    }

    @Override
    public String toString() {
        return "Angry";
    }
}
