package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * One class serves several layouts; kind records which constructor built it and decides the root
 * type in getRoot.
 */
public final class ToolbarBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup root;
    public final View titleView;
    public final View iconView;
    public final View toolbarView;

    /**
     * Arguments are stored by role, not by declared type; kind 3 always means a LinearLayout root.
     */
    public ToolbarBinding(LinearLayout root, AppCompatImageView icon, RecyclerView title, TextView toolbar) {
        this.kind = 3;
        this.iconView = icon;
        this.titleView = title;
        this.toolbarView = toolbar;
        this.root = root;
    }

    /**
     * The caller supplies kind; getRoot treats every value except 3 as a ConstraintLayout root.
     */
    public ToolbarBinding(ConstraintLayout root, View title, View icon, View toolbar, int kind) {
        this.kind = kind;
        this.root = root;
        this.titleView = title;
        this.iconView = icon;
        this.toolbarView = toolbar;
    }

    public ToolbarBinding(ConstraintLayout root, AppCompatTextView title, MaterialToolbar toolbar, AppCompatImageView icon) {
        this.kind = 1;
        this.root = root;
        this.titleView = title;
        this.toolbarView = toolbar;
        this.iconView = icon;
    }

    /**
     * Children are checked in a fixed order, and id always holds the one being checked, so the
     * error names the first missing view.
     */
    public static ToolbarBinding bind(View v) {
        int id = 2131361993;
        // This view and the one at 2131362479 are only checked for presence; the binding does not
        // keep them.
        if ((AppBarLayout) ViewBindings.findChildViewById(v, 2131361993) != null) {
            id = 2131362242;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(v, 2131362242);
            if (title != null) {
                id = 2131362243;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(v, 2131362243);
                if (toolbar != null) {
                    id = 2131362479;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(v, 2131362479) != null) {
                        id = 2131363108;
                        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(v, 2131363108);
                        if (icon != null) {
                            // v itself must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new ToolbarBinding((ConstraintLayout) v, title, toolbar, icon);
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    /** Kind 5, the promo video dialog: its video. */
    public VideoView getVideoView() {
        return (VideoView) toolbarView;
    }

    /** Kind 5, the promo video dialog: its done button. */
    public AppCompatButton getIvDone() {
        return (AppCompatButton) titleView;
    }

    @Override
    public final View getRoot() {
        switch (kind) {
            case 3: return (LinearLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

}
