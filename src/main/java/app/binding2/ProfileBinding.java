/*
 * Holds the views of one of two screen shapes under shared field names. The constructor taking a
 * RelativeLayout first marks variant 1, the one taking a ConstraintLayout first marks variant 0,
 * and getRoot picks topLayout or rootLayout from that mark. bind fills the variant 1 shape from
 * the history detail screen. The named getters read fields back under the names that screen uses,
 * casting where a field is declared more widely than its getter.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.imageview.ShapeableImageView;

import app.binding.ToolbarBinding;

public final class ProfileBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Declared as Object because variant 1 stores a ResultPanelBinding here while variant 0 stores
     * a text view.
     */
    public final Object headerView;
    public final ViewGroup topLayout;
    public final View divider;
    public final View photoView;
    public final TextView nameView;
    public final ViewGroup bottomLayout;
    public final TextView bioView;

    public final TextView followersView;
    public final View shareButton;
    public final TextView followingView;
    public final View editButton;
    public final View avatarView;
    public final View infoLayout;
    public final View badgeView;
    public final View actionLayout;
    public final ToolbarBinding extra;
    /**
     * Fixed by the constructor; getRoot uses it to choose between rootLayout and topLayout.
     */
    public final int variant;

  /**
   * Variant 1: top becomes topLayout, which getRoot returns, while layout only fills rootLayout.
   */
  public ProfileBinding(RelativeLayout top, View divider, PhotoView photoView, RelativeLayout bottom, ConstraintLayout layout, ResultPanelBinding headerView, LinearLayout infoLayout, LinearLayout actionLayout, ToolbarBinding extra, TextView nameView, TextView bioView, TextView followersView, TextView followingView, TextView editButton, TextView shareButton, TextView avatarView, TextView badgeView) {
        this.variant = 1;
        this.topLayout = top;
        this.divider = divider;
        this.photoView = photoView;
        this.bottomLayout = bottom;
        this.rootLayout = layout;
        this.headerView = headerView;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.extra = extra;
        this.nameView = nameView;
        this.bioView = bioView;
        this.followersView = followersView;
        this.followingView = followingView;
        this.editButton = editButton;
        this.shareButton = shareButton;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
  }

/**
 * Variant 0: rootLayout is the outer view, and followingView holds an editable text field.
 */
public ProfileBinding(ConstraintLayout layout, AppCompatTextView headerView, ConstraintLayout topLayout, ConstraintLayout photoView, ConstraintLayout bottomLayout, AppCompatEditText followingView,
            AppCompatImageView editButton, AppCompatImageView shareButton, ShapeableImageView avatarView, ShapeableImageView badgeView, AppCompatTextView infoLayout, AppCompatTextView actionLayout,
            AppCompatTextView nameView, AppCompatTextView bioView, ToolbarBinding extra, View divider, AppCompatTextView followersView) {
        this.variant = 0;
        this.rootLayout = layout;
        this.headerView = headerView;
        this.topLayout = topLayout;
        this.photoView = photoView;
        this.bottomLayout = bottomLayout;
        this.followingView = followingView;
        this.editButton = editButton;
        this.shareButton = shareButton;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.nameView = nameView;
        this.bioView = bioView;
        this.extra = extra;
        this.divider = divider;
        this.followersView = followersView;
  }

    @Override
    public View getRoot() {
        // Variant 0 returns rootLayout. Every other value casts topLayout to RelativeLayout, which
        // holds for the variant 1 constructor.
        switch (variant) {
            case 0: return rootLayout;
            default: return (RelativeLayout) topLayout;
        }
    }


    // History detail screen (fragment_history_image_preview, variant 1): its views under the names
    // the screen reads
    public static ProfileBinding bind(View view) {
        // The bound view itself becomes topLayout, so getRoot returns it. divider is always null
        // here, and any id not found leaves null in its field. Text views are assigned by
        // position: prompt_text to nameView, ratio_text to followersView, guidance_text to
        // followingView, negative_prompt_text to editButton, reuse_button to avatarView and
        // back_button to badgeView, which the getters below read back.
        return new ProfileBinding((RelativeLayout) view, null,
                (PhotoView) view.findViewById(R.id.photo_view), (RelativeLayout) view.findViewById(R.id.bottom_layout),
                (ConstraintLayout) view.findViewById(R.id.prompt_panel), ResultPanelBinding.bind(view.findViewById(R.id.loader_view)),
                (LinearLayout) view.findViewById(R.id.info_layout), (LinearLayout) view.findViewById(R.id.action_layout),
                ToolbarBinding.bind(view.findViewById(R.id.toolbar)), (TextView) view.findViewById(R.id.prompt_text),
                (TextView) view.findViewById(R.id.prompt_top_text), (TextView) view.findViewById(R.id.ratio_text),
                (TextView) view.findViewById(R.id.guidance_text), (TextView) view.findViewById(R.id.negative_prompt_text),
                (TextView) view.findViewById(R.id.share_button), (TextView) view.findViewById(R.id.reuse_button),
                (TextView) view.findViewById(R.id.back_button));
    }

    public TextView getPromptText() { return nameView; }

    public TextView getPromptTopText() { return bioView; }

    public TextView getRatioText() { return followersView; }

    /**
     * followingView is a TextView in variant 1 and an AppCompatEditText in variant 0, which is
     * also a TextView, so this getter works for both.
     */
    public TextView getGuidanceText() { return followingView; }

    /**
     * The cast holds for the variant 1 shape built by bind, where editButton is a TextView. In
     * variant 0 editButton is an image view, so the cast throws ClassCastException.
     */
    public TextView getNegativePromptText() { return (TextView) editButton; }

    public View getReuseButton() { return avatarView; }

    public View getBackButton() { return badgeView; }
}
