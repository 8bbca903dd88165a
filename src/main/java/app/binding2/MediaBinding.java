package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class MediaBinding implements ViewBinding {

    public final ViewGroup root;
    public final View secondaryView;
    public final View tertiaryView;
    public final Object data;
    public final View primaryView;
    public final View quaternaryView;
    public final int variant;

    /**
     * The caller picks variant, and it must match the concrete type of root.
     */
    public MediaBinding(ViewGroup root, View secondaryView, View tertiaryView, View primaryView, View quaternaryView, Object data, int variant) {
        this.variant = variant;
        this.root = root;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.primaryView = primaryView;
        this.quaternaryView = quaternaryView;
        this.data = data;
    }

    @Override
    public View getRoot() {
        // Every branch returns root, cast to RelativeLayout for variant 1 and to LinearLayout
        // otherwise. A mismatched root throws ClassCastException.
        switch (variant) {
            case 1: return (RelativeLayout) root;
            case 0: return (LinearLayout) root;
            case 2: return (LinearLayout) root;
        }
        return (LinearLayout) root;
    }

}
