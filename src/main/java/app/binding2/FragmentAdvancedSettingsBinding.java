/*
 * Only stores the views it is given and looks nothing up. Several fields are second names for the
 * same objects: negativePromptInput is inputField, rootLayout and themeLabel are topLayout, extra
 * and themeContainer are bottomLayout, and theme is clearButton. A change made through either name
 * shows through the other. The toolbar include arrives as a ToolbarBinding and is kept typed as a
 * LayoutToolbarBinding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.LayoutToolbarBinding;
import app.binding.ToolbarBinding;

/**
 * The advanced settings screen (fragment_advanced_settings), typed; its constructor takes the views
 * in the order AdvancedSettings looks them up. The quality card is topLayout (the chosen quality:
 * primaryIcon, titleText, infoLayout) with photoView as its button, and bottomLayout the other
 * choice (secondaryIcon, descriptionText, actionLayout), shown while the card is open.
 */
public final class FragmentAdvancedSettingsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView headerView;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout photoView;
    public final ConstraintLayout bottomLayout;
    public final AppCompatEditText inputField;
    public final AppCompatImageView clearButton;
    public final AppCompatImageView rewardBadge;
    public final ShapeableImageView primaryIcon;
    public final ShapeableImageView secondaryIcon;
    public final AppCompatTextView infoLayout;
    public final AppCompatTextView actionLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView descriptionText;
    public final LayoutToolbarBinding toolbar;
    public final View divider;
    public final AppCompatTextView counterText;

    // The names the screen's listeners use for the same views
    public final AppCompatEditText negativePromptInput;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout extra;
    public final AppCompatImageView theme;
    public final ConstraintLayout themeContainer;
    public final ConstraintLayout themeLabel;

    /**
     * Argument order is the whole contract. The three ConstraintLayouts in a row and the several
     * AppCompatTextViews share types, so swapping two of them still compiles and silently binds
     * the wrong views.
     */
    public FragmentAdvancedSettingsBinding(ConstraintLayout root, AppCompatTextView headerView, ConstraintLayout topLayout,
            ConstraintLayout photoView, ConstraintLayout bottomLayout, AppCompatEditText inputField,
            AppCompatImageView clearButton, AppCompatImageView rewardBadge, ShapeableImageView primaryIcon,
            ShapeableImageView secondaryIcon, AppCompatTextView infoLayout, AppCompatTextView actionLayout,
            AppCompatTextView titleText, AppCompatTextView descriptionText, ToolbarBinding toolbar, View divider,
            AppCompatTextView counterText) {
        this.root = root;
        this.headerView = headerView;
        this.topLayout = topLayout;
        this.photoView = photoView;
        this.bottomLayout = bottomLayout;
        this.inputField = inputField;
        this.clearButton = clearButton;
        this.rewardBadge = rewardBadge;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        // LayoutToolbarBinding casts the include's root, title, toolbar and icon, so this throws
        // ClassCastException if the layout uses other view types.
        this.toolbar = new LayoutToolbarBinding(toolbar);
        this.divider = divider;
        this.counterText = counterText;
        // These assignments copy references, not views, so each alias reaches the same view the
        // main field holds.
        this.negativePromptInput = inputField;
        this.rootLayout = topLayout;
        this.extra = bottomLayout;
        this.theme = clearButton;
        this.themeContainer = bottomLayout;
        this.themeLabel = topLayout;
    }

    /**
     * Returns the screen's root layout, the one passed first to the constructor.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
