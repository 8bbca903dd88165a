/*
 * Style singleton created with a prompt literal and two resource ids passed to StyleConfig.
 * Equality and hashing go by class alone.
 */
package app.style;

public final class Festival extends StyleConfig {
    public static final Festival INSTANCE = new Festival("", 2131231457, 2132017929);

    public Festival(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // A null or foreign object fails instanceof; any Festival returns true, whatever its
        // prompt.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Festival)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1219044135;
    }

    @Override
    public final String toString() {
        return "Festival";
    }
}
