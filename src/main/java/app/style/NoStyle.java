/*
 * Pass-through style singleton: the prompt is just %s, so String.format on it returns only the
 * argument's text. Two resource ids go with it.
 */
package app.style;

public final class NoStyle extends StyleConfig {
    public static final NoStyle INSTANCE = new NoStyle("%s", 2131231507, 2132017767);

    public NoStyle(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Equality goes by class only; toString below reports None rather than the class name.
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoStyle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1625049191;
    }

    @Override
    public final String toString() {
        return "None";
    }
}
