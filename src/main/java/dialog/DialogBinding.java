package dialog;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * One binding type shared by several small layouts; kind records which layout it holds.
 */
public final class DialogBinding implements ViewBinding {
    public final int kind;
    public final View primaryView;
    public final View root;

    /**
     * Kind 1: the first tutorial page, primaryView being its next button.
     */
    public DialogBinding(int kind, View primaryView, View root) {
        this.kind = kind;
        this.primaryView = primaryView;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
