/*
 * Row holder pairing a TrendingAdapter with a SimpleItemBinding; the binding's rootLayout is
 * handed to RecyclerView as this row's item view.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.SimpleItemBinding;

public final class ImageItemHolder extends RecyclerView.ViewHolder {
    public final TrendingAdapter adapter;
    public final SimpleItemBinding binding;

    public ImageItemHolder(TrendingAdapter trendingAdapter, SimpleItemBinding simpleItemBinding) {
        super(simpleItemBinding.rootLayout);
        this.adapter = trendingAdapter;
        this.binding = simpleItemBinding;
    }
}
