/*
 * Holds the views of two screen shapes under shared field names: the constructor taking a TextView
 * title marks variant 0, and the one taking an ImageButton marks variant 1. inflate builds variant
 * 0 by inflating a layout and requiring every listed child before constructing. A missing child
 * stops it with a NullPointerException naming that child's resource. getRoot returns rootLayout in
 * both variants, and the getters at the end read variant 0 fields under the names the save and
 * share dialog uses.
 */
package app.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.ToolbarBinding;

public final class SearchBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final View titleView;
    public final TextView inputView;
    public final ConstraintLayout contentLayout;
    public final View subtitleView;
    public final AppCompatImageView iconView;
    public final View leftIcon;
    /**
     * Declared as Object because variant 0 stores an ImageView here and variant 1 a
     * ToolbarBinding.
     */
    public final Object rightIcon;
    public final ShapeableImageView avatarView;
    /**
     * Declared as Object for the same reason: an AppCompatImageView in variant 0, a
     * ResultPanelBinding in variant 1.
     */
    public final Object closeButton;
    public final AppCompatTextView caption;
    public final AppCompatTextView footerText;
    /**
     * Set only by the constructors, to 0 or 1; getRoot yields rootLayout whatever its value.
     */
    public final int variant;

    public SearchBinding(ConstraintLayout rootLayout, TextView titleView, AppCompatButton inputView, ConstraintLayout contentLayout, TextView subtitleView, AppCompatImageView iconView, ImageView leftIcon,
            ImageView rightIcon, ShapeableImageView avatarView, AppCompatImageView closeButton, AppCompatTextView caption, AppCompatTextView footerText) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.inputView = inputView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.avatarView = avatarView;
        this.closeButton = closeButton;
        this.caption = caption;
        this.footerText = footerText;
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached; the caller attaches the returned root.
        View rootView = inflater.inflate(2131558531, null, false);

        // Each required child is looked up in turn; i holds the id of the one that is missing.
        int i = 2131362091;
        // Lookups run from outer to inner, and each runs only if every earlier one found its view.
        // i is updated just before each lookup, so when the chain stops, i names the missing view.
        // For example, if the first two views are found and the third lookup returns null, the ifs
        // fall through with i holding that third id.
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131362091);
        if (titleView != null) {
            i = 2131362111;
            AppCompatButton inputView = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131362111);
            if (inputView != null) {
                i = 2131362112;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362112);
                if (contentLayout != null) {
                    i = 2131362113;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, 2131362113);
                    if (subtitleView != null) {
                        i = 2131362422;
                        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362422);
                        if (iconView != null) {
                            i = 2131362426;
                            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362426);
                            if (leftIcon != null) {
                                i = 2131362429;
                                AppCompatImageView overlayIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362429);
                                if (overlayIcon != null) {
                                    i = 2131362449;
                                    ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362449);
                                    if (rightIcon != null) {
                                        i = 2131362457;
                                        ShapeableImageView avatarView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131362457);
                                        if (avatarView != null) {
                                            i = 2131362472;
                                            AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362472);
                                            if (closeButton != null) {
                                                i = 2131363051;
                                                AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363051);
                                                if (caption != null) {
                                                    i = 2131363063;
                                                    TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, 2131363063);
                                                    if (labelView != null) {
                                                        i = 2131363094;
                                                        AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363094);
                                                        if (footerText != null) {
                                                            i = 2131363227;
                                                            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363227);
                                                            if (bottomLayout != null) {
                                                                // Reached only when all fourteen lookups succeeded;
                                                                // the root itself is cast to ConstraintLayout.
                                                                return new SearchBinding((ConstraintLayout) rootView, titleView, inputView, contentLayout, subtitleView, iconView, leftIcon, rightIcon,
                                                                        avatarView, closeButton, caption, footerText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id in i into
        // its resource name for the message, and itself throws Resources.NotFoundException if the
        // id is unknown.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    /**
     * Variant 1: several fields hold other types here, for example subtitleView a
     * LinearLayoutCompat and leftIcon a NestedScrollView, so the variant 0 getters below do not
     * fit this shape.
     */
    public SearchBinding(ConstraintLayout rootLayout, ImageButton titleView, LinearLayoutCompat subtitleView, ConstraintLayout contentLayout, AppCompatEditText inputView, AppCompatImageView iconView,
            ShapeableImageView avatarView, ResultPanelBinding closeButton, NestedScrollView leftIcon, AppCompatTextView caption, ToolbarBinding rightIcon, AppCompatTextView footerText) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.inputView = inputView;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.closeButton = closeButton;
        this.leftIcon = leftIcon;
        this.caption = caption;
        this.rightIcon = rightIcon;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        // Both variants use rootLayout as the root; variant does not change the result.
        switch (variant) {
            default: return rootLayout;
            case 0: return rootLayout;
        }
    }


    // History detail's save and share dialog (dialog_save_share, variant 0): its views under the
    // names that screen reads
    public View getActionButton() { return inputView; }

    public ConstraintLayout getUnlockLayout() { return contentLayout; }

    public ShapeableImageView getPreviewImage() { return avatarView; }

    /**
     * The cast from Object holds for variant 0, where closeButton is an AppCompatImageView.
     */
    public View getPreviewBackground() { return (View) closeButton; }

    public View getAdIcon() { return leftIcon; }

    /**
     * subtitleView is a TextView only in variant 0. In variant 1 it is a LinearLayoutCompat, and
     * this cast throws ClassCastException.
     */
    public TextView getTitleText() { return (TextView) subtitleView; }

    public AppCompatTextView getMessageText() { return footerText; }

    public AppCompatTextView getUnlockText() { return caption; }

    /**
     * titleView is a TextView in variant 0. In variant 1 it is an ImageButton, which is not a
     * TextView, so the cast throws.
     */
    public TextView getPremiumButton() { return (TextView) titleView; }
}
