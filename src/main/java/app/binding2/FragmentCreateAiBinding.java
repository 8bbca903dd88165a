/*
 * Stores the screen's views and converts its two includes. The loader's root is bound again as a
 * FeedAdapter, and the toolbar is retyped as a LayoutToolbarBinding. searchBar and inputField are
 * inputView under other names, so text set through one is read through the others.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.LayoutToolbarBinding;
import app.binding.ToolbarBinding;

/**
 * The create-with-AI screen (fragment_create_ai), typed; its constructor takes the views in the
 * order CreateAIFragment looks them up. closeButton is the loader, rightIcon the toolbar.
 */
public final class FragmentCreateAiBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageButton leftIcon;
    public final LinearLayoutCompat actionLayout;
    public final ConstraintLayout contentLayout;
    public final AppCompatEditText inputView;
    public final AppCompatImageView iconView;
    public final ShapeableImageView avatarView;
    public final FeedAdapter closeButton;
    public final NestedScrollView scrollView;
    public final AppCompatTextView caption;
    public final LayoutToolbarBinding rightIcon;
    public final AppCompatTextView footerText;

    // The prompt box under the names the generate listeners use
    public final AppCompatEditText searchBar;
    public final AppCompatEditText inputField;

    /**
     * Argument order is the contract. The loader and toolbar are taken as their untyped bindings
     * and converted here, so callers pass what ResultPanelBinding and ToolbarBinding produce.
     */
    public FragmentCreateAiBinding(ConstraintLayout rootLayout, ImageButton leftIcon, LinearLayoutCompat actionLayout,
            ConstraintLayout contentLayout, AppCompatEditText inputView, AppCompatImageView iconView,
            ShapeableImageView avatarView, ResultPanelBinding loader, NestedScrollView scrollView,
            AppCompatTextView caption, ToolbarBinding rightIcon, AppCompatTextView footerText) {
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.actionLayout = actionLayout;
        this.contentLayout = contentLayout;
        this.inputView = inputView;
        this.iconView = iconView;
        this.avatarView = avatarView;
        // Looks up the loader's views again from the include's root. That root must be a
        // ConstraintLayout, or FeedAdapter's cast throws.
        this.closeButton = FeedAdapter.bind(loader.getRoot());
        this.scrollView = scrollView;
        this.caption = caption;
        // Wrapping casts the toolbar's views to their concrete types and throws ClassCastException
        // on a mismatch.
        this.rightIcon = new LayoutToolbarBinding(rightIcon);
        this.footerText = footerText;
        // Both alias fields hold the same EditText object as inputView.
        this.searchBar = inputView;
        this.inputField = inputView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
