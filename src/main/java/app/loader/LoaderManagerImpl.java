/*
 * Ties a lifecycle owner to a LoaderViewModel kept in that owner's view model store, and describes
 * itself for debugging through dump and toString.
 */
package app.loader;

import androidx.collection.SparseArrayCompat;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.io.PrintWriter;

public final class LoaderManagerImpl extends LoaderManager {
    public final LifecycleOwner owner;
    public final LoaderViewModel viewModel;

    public LoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        // ViewModelProvider returns the instance already in the store when there is one, so every
        // manager built for the same owner shares one loaders array.
        this.viewModel = new ViewModelProvider(store, LoaderViewModel.FACTORY).get(LoaderViewModel.class);
    }

    /**
     * With no loaders stored, nothing is written.
     */
    public final void dump(String indent, PrintWriter writer) {
        SparseArrayCompat loaders = this.viewModel.loaders;
        if (loaders.size() > 0) {
            writer.print(indent);
            writer.println("Loaders:");
            if (loaders.size() > 0) {
                loaders.valueAt(0);
                writer.print(indent);
                writer.print("  #");
                writer.print(loaders.keyAt(0));
                writer.print(": ");
                throw null;
            }
        }
    }

    @Override
    public final String toString() {
        // Produces text such as LoaderManager{1a2b in MainActivity{3c4d}}, both numbers being
        // identity hashes in hex.
        StringBuilder sb = new StringBuilder(128);
        sb.append("LoaderManager{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" in ");
        LifecycleOwner lifecycleOwner = this.owner;
        if (lifecycleOwner == null) {
            sb.append("null");
        } else {
            String simpleName = lifecycleOwner.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full class name is used instead.
            if (simpleName.length() <= 0) {
                simpleName = lifecycleOwner.getClass().getName();
                // "a.b.Outer$1" becomes "Outer$1".
                int lastIndex = simpleName.lastIndexOf('.');
                // A name with no dot gives -1 and is kept whole.
                if (lastIndex > 0) {
                    simpleName = simpleName.substring(lastIndex + 1);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(lifecycleOwner)));
        }
        sb.append("}}");
        return sb.toString();
    }
}
