/*
 * Row holder pairing a StylesAdapter2 with an ActivityLanguageBinding, whose root is cast to
 * ConstraintLayout and becomes the item view; a root of another type makes construction throw.
 */
package app.holder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityLanguageBinding;

public final class ConstraintItemHolder extends RecyclerView.ViewHolder {
    public final StylesAdapter2 adapter;

    public final ActivityLanguageBinding binding;

    public ConstraintItemHolder(StylesAdapter2 stylesAdapter2, ActivityLanguageBinding activityLanguageBinding) {
        super((ConstraintLayout) activityLanguageBinding.root);
        this.adapter = stylesAdapter2;
        this.binding = activityLanguageBinding;
    }
}
