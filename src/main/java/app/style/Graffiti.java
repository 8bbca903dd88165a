/*
 * Style singleton with a graffiti prompt that starts "image of a %s", plus two resource ids given
 * to StyleConfig.
 */
package app.style;

public final class Graffiti extends StyleConfig {
    public static final Graffiti INSTANCE = new Graffiti("image of a %s, in graffiti style, with bold colors and dynamic designs, urban and edgy, spray paint texture", 2131755039, 2132017599);

    public Graffiti(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // True for any Graffiti and false for null or any other class, matching the constant
        // hashCode.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Graffiti)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1086145143;
    }

    @Override
    public final String toString() {
        return "Graffiti";
    }
}
