/*
 * Builds a new LoaderManagerImpl on each call; the owner must also be a ViewModelStoreOwner or the
 * cast throws.
 */
package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class LoaderManager {
    public static LoaderManagerImpl getLoaderManager(LifecycleOwner owner) {
        return new LoaderManagerImpl(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
