/*
 * Row holder pairing a FilterAdapter with a PairTextBinding whose root must be a RelativeLayout,
 * as getRoot expects for kinds other than 0 and 1.
 */
package app.holder;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PairTextBinding;

public final class RelativeItemHolder extends RecyclerView.ViewHolder {
    public final FilterAdapter adapter;
    public final PairTextBinding binding;

    public RelativeItemHolder(FilterAdapter filterAdapter, PairTextBinding pairTextBinding) {
        super((RelativeLayout) pairTextBinding.root);
        this.adapter = filterAdapter;
        this.binding = pairTextBinding;
    }
}
