/*
 * Supplies one shared logo style where %s names the kind of company, followed by wording about the
 * company name and work; values go to StyleConfig.
 */
package app.style;

public final class CompanyLogos extends StyleConfig {
    public static final CompanyLogos INSTANCE = new CompanyLogos("Create a unique and professional logo for a %s company, highlighting the company name & design it based on the company's work", 2131755056, 2132017418);

    public CompanyLogos(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // All instances are equal regardless of arguments, keeping hashCode's constant valid.
        if (this == other) {
            return true;
        } else if (!(other instanceof CompanyLogos)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -1413544998;
    }

    @Override
    public String toString() {
        return "CompanyLogos";
    }
}
