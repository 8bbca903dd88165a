/*
 * Style singleton whose prompt asks for background-free animated character stickers, with the
 * single %s near the end just before the period; two resource ids go with it to StyleConfig.
 */
package app.style;

public final class DisneyCharacterSticker extends StyleConfig {
    public static final DisneyCharacterSticker INSTANCE = new DisneyCharacterSticker("Animated disney characters stickers without background of %s.", 2131755076, 2132017461);

    public DisneyCharacterSticker(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // The identity shortcut comes first, then a type check that alone decides, so the prompt
        // and ids play no part in equality.
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisneyCharacterSticker)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 681922487;
    }

    @Override
    public final String toString() {
        return "DisneyCharacterSticker";
    }
}
