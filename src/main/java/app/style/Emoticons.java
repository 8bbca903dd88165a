/*
 * Sticker style singleton with the short template "Make emoticons stickers %s." and two resource
 * ids passed to StyleConfig.
 */
package app.style;

public final class Emoticons extends StyleConfig {
    public static final Emoticons INSTANCE = new Emoticons("Make emoticons stickers %s.", 2131755077, 2132017474);

    public Emoticons(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Equality depends only on being an Emoticons, which matches the fixed hash code below.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Emoticons)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1549869346;
    }

    @Override
    public final String toString() {
        return "Emoticons";
    }
}
