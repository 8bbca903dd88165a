/*
 * Row holder pairing a StylesAdapter3 with a CardBinding, whose cardLayout RecyclerView uses as
 * this row's item view.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.CardBinding;

public final class PanelItemHolder extends RecyclerView.ViewHolder {
    public final StylesAdapter3 adapter;
    public final CardBinding binding;

    public PanelItemHolder(StylesAdapter3 stylesAdapter3, CardBinding cardBinding) {
        super(cardBinding.cardLayout);
        this.adapter = stylesAdapter3;
        this.binding = cardBinding;
    }
}
