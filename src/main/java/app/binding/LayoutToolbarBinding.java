package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The toolbar include (layout_toolbar) typed, for the generator and preview screens that set its
 * title and navigation icon: the same views ToolbarBinding.bind keeps as plain Views.
 */
public final class LayoutToolbarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView titleView;
    public final MaterialToolbar toolbarView;
    public final AppCompatImageView iconView;

    public LayoutToolbarBinding(ToolbarBinding toolbar) {
        this.root = (ConstraintLayout) toolbar.root;
        this.titleView = (AppCompatTextView) toolbar.titleView;
        this.toolbarView = (MaterialToolbar) toolbar.toolbarView;
        this.iconView = (AppCompatImageView) toolbar.iconView;
    }

    public static LayoutToolbarBinding bind(View view) {
        return new LayoutToolbarBinding(ToolbarBinding.bind(view));
    }

    // The name the AI tools and generate screens read the toolbar by
    public MaterialToolbar getToolbar() {
        return toolbarView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
