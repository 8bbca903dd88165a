package app.base;

import kotlin.jvm.functions.Function1;

/**
 * Pairs a class with its callback; both references are fixed at construction.
 */
public final class TypeBinding {

    public final Class type;
    public final Function1 binding;

    public TypeBinding(Class type2, Function1 binding2) {
        this.type = type2;
        this.binding = binding2;
    }
}
