/*
 * Supplies one shared style that asks for the subject in %s to be shown aged about 25 to 30;
 * prompt, icon and label are passed straight to StyleConfig.
 */
package app.style;

public final class Adult extends StyleConfig {
    /**
     * Formatting the template with one subject argument replaces its only %s slot.
     */
    public static final Adult INSTANCE = new Adult("Transform the image of a %s the 25-30-year-old range, giving them a fully matured appearance with well-defined facial structure, sharper jawlines, and noticeable cheekbones. The body should be athletic or slightly toned, with an adult build. Skin should be smooth but slightly more developed than in their teenage years, reflecting peak physical maturity.", 2131755025, 2132017199);

    public Adult(String prompt, int icon, int label) {
        super(prompt, icon, label);
    }

    @Override
    public boolean equals(Object other) {
        // Any Adult equals any other Adult regardless of fields, which keeps the constant hash
        // consistent.
        if (this == other) {
            return true;
        } else if (!(other instanceof Adult)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -1175409045;
    }

    @Override
    public String toString() {
        return "Adult";
    }
}
