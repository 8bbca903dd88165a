/*
 * Logo style singleton. %s sits before "restaurant" in a prompt that suggests utensils, food or
 * cultural symbols, and two resource ids go with it to StyleConfig.
 */
package app.style;

public final class RestaurantLogo extends StyleConfig {
    public static final RestaurantLogo INSTANCE = new RestaurantLogo("Create a logo for a %s restaurant with specific imagery or symbols that should be incorporated (e.g., utensils, food items, cultural symbols).", 2131755060, 2132017837);

    public RestaurantLogo(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Any RestaurantLogo equals any other; null or another class returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof RestaurantLogo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1321809673;
    }

    @Override
    public final String toString() {
        return "RestaurantLogo";
    }
}
