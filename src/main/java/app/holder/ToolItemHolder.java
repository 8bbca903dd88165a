/*
 * Row holder pairing a FolderAdapter with a DialogBinding; the binding's root is cast to
 * LinearLayout and passed to RecyclerView as the item view.
 */
package app.holder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.viewholders.FolderAdapter;
import app.dialog.DialogBinding;

public final class ToolItemHolder extends RecyclerView.ViewHolder {
    public final FolderAdapter adapter;
    public final DialogBinding binding;

    public ToolItemHolder(FolderAdapter folderAdapter, DialogBinding dialogBinding) {
        super((LinearLayout) dialogBinding.root);
        this.adapter = folderAdapter;
        this.binding = dialogBinding;
    }
}
