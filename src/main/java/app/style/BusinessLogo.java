/*
 * Supplies one shared style asking for a modern, minimalist logo for the %s subject; template,
 * icon and label go to StyleConfig.
 */
package app.style;

public final class BusinessLogo extends StyleConfig {
    /**
     * Here the subject fills the words "logo for", so it names what the logo is made for.
     */
    public static final BusinessLogo INSTANCE = new BusinessLogo("Make a business logo for %s, it should have a modern and sleek design. Use a clean and minimalist style. Avoid overly complex elements and ensure the design is easily recognizable at various sizes.", 2131755055, 2132017338);

    public BusinessLogo(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Class identity alone decides equality, which lets hashCode return a fixed value.
        if (this == other) {
            return true;
        } else if (!(other instanceof BusinessLogo)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 796070842;
    }

    @Override
    public String toString() {
        return "BusinessLogo";
    }
}
