/*
 * Holds a root layout and two text views; kind decides which layout type getRoot casts the root
 * to, and RelativeItemHolder hands the root straight to RecyclerView.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PairTextBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup root;

    public final TextView primaryText;
    public final TextView secondaryText;

    public PairTextBinding(ViewGroup root, TextView primary, TextView secondary, int kind) {
        this.kind = kind;
        this.primaryText = primary;
        this.secondaryText = secondary;
        this.root = root;
    }

    @Override
    public final View getRoot() {
        // Kinds 0 and 1 expect a ConstraintLayout root and every other kind a RelativeLayout; a
        // root of the other type makes the cast throw ClassCastException.
        switch (kind) {
            case 0: return (ConstraintLayout) root;
            case 1: return (ConstraintLayout) root;
            default:
                return (RelativeLayout) root;
        }
    }
}
