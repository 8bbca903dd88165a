/*
 * Cartoon style singleton with the prompt "image of a %s" in a pastel pony cartoon style, and two
 * resource ids for StyleConfig.
 */
package app.style;

public final class MyLittlePony extends StyleConfig {
    public static final MyLittlePony INSTANCE = new MyLittlePony("image of a %s, in the My Little Pony cartoon style, bright, pastel colors", 2131755044, 2132017755);

    public MyLittlePony(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // After the identity shortcut only the instanceof test matters, so every instance compares
        // equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof MyLittlePony)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 478601499;
    }

    @Override
    public final String toString() {
        return "MyLittlePony";
    }
}
