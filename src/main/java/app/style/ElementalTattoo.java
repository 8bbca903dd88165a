/*
 * Tattoo style singleton. Its prompt ends with %s after describing an elements design on a white
 * background, and two resource ids go with it.
 */
package app.style;

public final class ElementalTattoo extends StyleConfig {
    public static final ElementalTattoo INSTANCE = new ElementalTattoo("Create a design that integrates symbols representing the four elements earth, air, fire, and water in a harmonious composition, white background %s", 2131755083, 2132017473);

    public ElementalTattoo(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Null and other types fail the instanceof test and return false; every ElementalTattoo
        // returns true, whatever its prompt.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ElementalTattoo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 6618821;
    }

    @Override
    public final String toString() {
        return "ElementalTattoo";
    }
}
