/*
 * Row holder pairing a TrendingAdapter with a HeaderBinding; headerLayout, cast to LinearLayout,
 * becomes the item view, so it must be of that type.
 */
package app.holder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.HeaderBinding;

public final class LinearItemHolder extends RecyclerView.ViewHolder {
    public final TrendingAdapter adapter;
    public final HeaderBinding binding;

    public LinearItemHolder(TrendingAdapter trendingAdapter, HeaderBinding headerBinding) {
        super((LinearLayout) headerBinding.headerLayout);
        this.adapter = trendingAdapter;
        this.binding = headerBinding;
    }
}
