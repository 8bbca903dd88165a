/*
 * Row holder keeping only a DialogBinding, whose root must be a LinearLayout since it is cast to
 * one for the item view.
 */
package app.holder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogBinding;

public final class LinearSectionHolder extends RecyclerView.ViewHolder {
    public final DialogBinding binding;

    public LinearSectionHolder(DialogBinding dialogBinding) {
        super((LinearLayout) dialogBinding.root);
        this.binding = dialogBinding;
    }
}
