/*
 * Style singleton holding a long, detailed scene prompt with two resource ids for StyleConfig.
 * Equality and hashing ignore that text.
 */
package app.style;

public final class Ghibli extends StyleConfig {
    /**
     * The prompt's only %s follows the full style description, unlike the templates in this
     * package that open with "image of a %s".
     */
    public static final Ghibli INSTANCE = new Ghibli("Create a stunning, fantasy-filled scene in the signature style of Studio Ghibli. The image should be rich in detail, with lush, vibrant landscapes featuring whimsical, fantastical creatures, and enchanted forests. The environment should be full of intricate elements, such as magical floating lights, glowing plants, and serene waterfalls. The background should be expansive and breathtaking, with soft, pastel skies, towering trees, and rolling hills. The overall scene must be infused with a sense of wonder, adventure, and charm, characteristic of Ghibli’s magical worlds. The art style should capture the hand-drawn, colorful, and soft qualities of anime, with smooth, flowing lines and warm, natural lighting. Every detail—from the leaves on the trees to the expressions on the characters—should evoke the dreamlike, nostalgic feeling that defines Ghibli films. %s", 2131755023, 2132017592);

    public Ghibli(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Equality ignores the long prompt entirely: any Ghibli equals INSTANCE, and null or any
        // other type gives false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ghibli)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // One fixed hash serves every instance, consistent with the class-only equals.
        return -1902840282;
    }

    @Override
    public final String toString() {
        return "Ghibli";
    }
}
