/*
 * Supplies one shared sea-animal sticker style with the %s subject placed before the final period,
 * passing prompt, icon and label to StyleConfig.
 */
package app.style;

public final class SeaAnimalSticker extends StyleConfig {
    public static final SeaAnimalSticker INSTANCE = new SeaAnimalSticker("Sea animal sticker without background %s.", 2131755081, 2132017859);

    public SeaAnimalSticker(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SeaAnimalSticker)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 1157516124;
    }

    @Override
    public String toString() {
        // The returned text drops "Sticker" from the class name.
        return "SeaAnimal";
    }
}
