package app.base;

import k3.Callback;

/**
 * Pairs a class with its callback; both references are fixed at construction.
 */
public final class TypeBinding {

    public final Class type;
    public final Callback binding;

    public TypeBinding(Class type2, Callback binding2) {
        this.type = type2;
        this.binding = binding2;
    }
}
