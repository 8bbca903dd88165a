/*
 * Abstract base holding two public resource ids fixed at construction, leaving bind to subclasses,
 * which receive a Target.
 */
package app.pipeline;

import target.Target;

public abstract class ItemBinding {
    public final int labelRes, descRes;

    public ItemBinding(final int labelRes, final int descRes) {
        this.labelRes = labelRes;
        this.descRes = descRes;
    }

    public abstract void bind(final Target target);
}
