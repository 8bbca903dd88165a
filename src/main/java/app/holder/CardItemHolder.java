/*
 * Row holder pairing a HistoryAdapter with a SimpleItemBinding, whose rootLayout RecyclerView uses
 * as this row's item view.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.SimpleItemBinding;

public final class CardItemHolder extends RecyclerView.ViewHolder {
    public final HistoryAdapter adapter;
    public final SimpleItemBinding binding;

    public CardItemHolder(HistoryAdapter historyAdapter, SimpleItemBinding simpleItemBinding) {
        super(simpleItemBinding.rootLayout);
        this.adapter = historyAdapter;
        this.binding = simpleItemBinding;
    }
}
