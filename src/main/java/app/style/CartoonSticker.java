package app.style;

public final class CartoonSticker extends StyleConfig {
    /**
     * The text has a format slot, so formatting it with a subject argument puts the subject into it.
     */
    public static final CartoonSticker INSTANCE = new CartoonSticker("Cartoon sticker of %s without backgrounds.", 2131755074, 2132017350);

    public CartoonSticker(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CartoonSticker)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 460608606;
    }

    @Override
    public String toString() {
        return "CartoonSticker";
    }
}
