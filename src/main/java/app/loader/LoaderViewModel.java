/*
 * View model holding an int-keyed array of loaders, kept in a ViewModelStore so it outlives a
 * single LoaderManagerImpl; the store calls onCleared when it is cleared.
 */
package app.loader;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class LoaderViewModel extends ViewModel {
    /**
     * Builds the view model through its no-argument constructor.
     */
    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.NewInstanceFactory();
    public final SparseArrayCompat loaders = new SparseArrayCompat();

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        if (loaders.size() > 0) {
            loaders.valueAt(0);
            throw null;
        }
        // Drop every stored value and reset the array to empty.
        loaders.clear();
    }
}
