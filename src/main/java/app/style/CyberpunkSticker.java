/*
 * Supplies one shared cyberpunk sticker style with the %s subject just before the final period;
 * values go to StyleConfig.
 */
package app.style;

public final class CyberpunkSticker extends StyleConfig {
    public static final CyberpunkSticker INSTANCE = new CyberpunkSticker("Create a Cyberpunk Trashcore sticker, is a subculture and fashion movement that combines elements of cyberpunk and grunge fashion %s.", 2131755075, 2132017435);

    public CyberpunkSticker(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Equality ignores fields, so all instances are equal and the fixed hash stays consistent.
        if (this == other) {
            return true;
        } else if (!(other instanceof CyberpunkSticker)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -26565756;
    }

    /**
     * The returned text is not the class name, so anything matching on toString must use this
     * value.
     */
    @Override
    public String toString() {
        return "STKRCyberpunk";
    }
}
