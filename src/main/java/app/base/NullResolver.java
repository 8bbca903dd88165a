/*
 * Resolver that answers every key with null, shared through its single static instance.
 */
package app.base;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class NullResolver extends Resolver {
    public static final NullResolver instance = new NullResolver();

    @Override
    public final Object resolve(CreationExtras.Key type) {
        return null;
    }
}
