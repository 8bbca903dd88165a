/*
 * Two factories inflate different row layouts into this one binding type, and container points to
 * a different view in each. Both inflate with attachToRoot false, so the parent supplies layout
 * params and the caller, such as a RecyclerView, attaches the row.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;

/**
 * A list's spacer/section row: a LinearLayout root and its container.
 */
public final class DialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final View container;

    private DialogBinding(LinearLayout root, View container) {
        this.root = root;
        this.container = container;
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cast needs item_list_spacer's root to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_list_spacer, parent, false);
        return new DialogBinding(root, root.findViewById(R.id.container));
    }

    /**
     * Narrows the return type to LinearLayout so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    // FolderAdapter's row (item_folder): container is the folder's name.
    public static DialogBinding inflateFolder(LayoutInflater inflater, ViewGroup parent) {
        // Here container is the folder_name view, not a view with the id container.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_folder, parent, false);
        return new DialogBinding(root, root.findViewById(R.id.folder_name));
    }
}
