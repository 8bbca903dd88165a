/*
 * Row holder keeping only a DialogBinding; its root, cast to LinearLayout, becomes the item view.
 */
package app.holder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogBinding;

public final class TitleItemHolder extends RecyclerView.ViewHolder {
    public final DialogBinding binding;

    public TitleItemHolder(DialogBinding dialogBinding) {
        super((LinearLayout) dialogBinding.root);
        this.binding = dialogBinding;
    }
}
