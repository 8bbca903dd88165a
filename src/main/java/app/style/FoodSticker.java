/*
 * Sticker style singleton with the template "Create Food stickers %s." and two resource ids for
 * StyleConfig.
 */
package app.style;

public final class FoodSticker extends StyleConfig {
    public static final FoodSticker INSTANCE = new FoodSticker("Create Food stickers %s.", 2131755078, 2132017516);

    public FoodSticker(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Class membership alone decides equality, which is why hashCode can return a constant.
        if (this == other) {
            return true;
        }
        if (!(other instanceof FoodSticker)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -945351952;
    }

    @Override
    public final String toString() {
        return "FoodSticker";
    }
}
