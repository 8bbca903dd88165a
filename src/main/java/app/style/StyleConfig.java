package app.style;

/**
 * Base of every style (a prompt template with one %s slot, its icon and its label string) and of
 * every ratio (width x height with its label such as "16:9"). A style has no size and a ratio no
 * template; the unused fields stay 0 or null.
 */
public abstract class StyleConfig {
    private final String template;
    private final int iconRes;
    private final int labelRes;
    private final int width;
    private final int height;
    private final String label;

    protected StyleConfig(String template, int iconRes, int labelRes) {
        this.template = template;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.width = 0;
        this.height = 0;
        this.label = null;
    }

    protected StyleConfig(int width, int height, String label) {
        this.template = null;
        this.iconRes = 0;
        this.labelRes = 0;
        this.width = width;
        this.height = height;
        this.label = label;
    }

    public final String getTemplate() {
        return template;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final int getLabelRes() {
        return labelRes;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final String getLabel() {
        return label;
    }

    // Other names the screens read the same three values by.
    public final String getPromptTemplate() {
        return template;
    }

    public final String getCode() {
        return template;
    }

    public final int getIconResId() {
        return iconRes;
    }

    public final int getImageRes() {
        return iconRes;
    }

    public final int getTitleRes() {
        return labelRes;
    }

    public final int getNameRes() {
        return labelRes;
    }

    public final int getLabelResId() {
        return labelRes;
    }

    public final int getName() {
        return labelRes;
    }
}
