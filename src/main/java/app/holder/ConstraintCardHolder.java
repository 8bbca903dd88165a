/*
 * Row holder pairing a HistoryAdapter with a ToolbarBinding; the binding's root must be a
 * ConstraintLayout, so a kind 3 binding, built around a LinearLayout, would fail the cast.
 */
package app.holder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ToolbarBinding;

public final class ConstraintCardHolder extends RecyclerView.ViewHolder {
    public final HistoryAdapter adapter;
    public final ToolbarBinding binding;

    public ConstraintCardHolder(HistoryAdapter historyAdapter, ToolbarBinding toolbarBinding) {
        super((ConstraintLayout) toolbarBinding.root);
        this.adapter = historyAdapter;
        this.binding = toolbarBinding;
    }
}
