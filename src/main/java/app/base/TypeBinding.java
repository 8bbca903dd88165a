/*
 * Pairs a Class with a Kotlin one-argument function, both fixed at construction and publicly
 * readable.
 */
package app.base;

import kotlin.jvm.functions.Function1;

public final class TypeBinding {

    public final Class type;
    public final Function1 binding;

    public TypeBinding(Class type, Function1 binding) {
        this.type = type;
        this.binding = binding;
    }
}
