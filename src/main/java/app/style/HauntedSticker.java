/*
 * Sticker style singleton with the template "Haunted stickers without background %s." and two
 * resource ids.
 */
package app.style;

public final class HauntedSticker extends StyleConfig {
    public static final HauntedSticker INSTANCE = new HauntedSticker("Haunted stickers without background %s.", 2131755079, 2132017603);

    public HauntedSticker(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Equality checks type only, so the prompt and resource ids never affect it; hashCode
        // follows with a constant.
        if (this == other) {
            return true;
        }
        if (!(other instanceof HauntedSticker)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 175710955;
    }

    @Override
    public final String toString() {
        return "HauntedSticker";
    }
}
