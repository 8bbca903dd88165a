/*
 * Sticker style singleton whose prompt ends with "name is %s.", so the placeholder stands where
 * the name goes; two resource ids go with it.
 */
package app.style;

public final class NameSticker extends StyleConfig {
    public static final NameSticker INSTANCE = new NameSticker("Name stickers without background with leaves & floral print, name is %s.", 2131755080, 2132017756);

    public NameSticker(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Equality is by type only, consistent with the constant hashCode; null gives false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof NameSticker)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1377880099;
    }

    @Override
    public final String toString() {
        return "NameSticker";
    }
}
