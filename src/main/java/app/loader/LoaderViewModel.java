package app.loader;

import androidx.lifecycle.ViewModel;
import androidx.navigation.m_2;

/**
 * Held in the owner's ViewModelStore, so every LoaderManagerImpl built for the same owner shares
 * this one instance.
 */
public final class LoaderViewModel extends ViewModel {
    public static final m_2 FACTORY = new m_2(1);
    public final K.m_2 loaders = new K.m_2();

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        K.m_2 loaders = this.loaders;
        if (loaders.g() > 0) {
            com.google.android.gms.internal.measurement.a_2.l(loaders.h(0));
            throw null;
        }
        // Drop every stored value and reset the array to empty.
        int size = loaders.f;
        Object[] values = loaders.e;
        // Only slots below the old size are cleared.
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        loaders.f = 0;
        loaders.c = false;
    }
}
