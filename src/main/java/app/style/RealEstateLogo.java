/*
 * Logo style singleton whose prompt puts %s between "real estate" and "company" and asks for one
 * modern logo with no background; two resource ids go with it.
 */
package app.style;

public final class RealEstateLogo extends StyleConfig {
    public static final RealEstateLogo INSTANCE = new RealEstateLogo("Create a single big professional, modern, and visually appealing logo for a real estate %s company with no background interruption", 2131755059, 2132017825);

    public RealEstateLogo(final String prompt, final int labelRes, final int descRes) {
        super(prompt, labelRes, descRes);
    }

    @Override
    public final boolean equals(final Object other) {
        // Equality ignores the prompt and ids; only the class counts, which matches the constant
        // hashCode.
        if (this == other) {
            return true;
        }
        if (!(other instanceof RealEstateLogo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2016305604;
    }

    @Override
    public final String toString() {
        return "RealEstateLogo";
    }
}
