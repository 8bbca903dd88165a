/*
 * Gathers the views of the result screen into final fields. bind looks up each child of the given
 * root by id, builds nested bindings for the loader view and the toolbar, and passes everything to
 * the constructor, which stores it field by field. getRoot returns the view bind was given.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import app.binding.ToolbarBinding;
import app.binding.LayoutToolbarBinding;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;

public final class ShimmerBinding implements ViewBinding {

  public final ConstraintLayout root;
  public final ShimmerFrameLayout shimmer;
  public final TextView text;
  public final ConstraintLayout card;
  public final LinearLayout details;

  public final ImageView image;
  public final ShapeableImageView avatar;

  /**
   * Toolbar binding built by LayoutToolbarBinding.bind from the toolbar child.
   */
  public final LayoutToolbarBinding extra;
  public final LinearLayout placeholderTwo;

  public final AppCompatTextView labelView;
  public final ConstraintLayout panel;
  public final NestedScrollView scroll;
  public final LinearLayout placeholderOne;
  public final AppCompatTextView subtitle;
  public final LinearLayout placeholderThree;
 
  /**
   * Built by FeedAdapter.bind from the loader_view child rather than stored as a plain view.
   */
  public final FeedAdapter header;
  public final LinearLayout placeholderFour;
    
  public final LinearLayout placeholderFive;
  public final AppCompatImageView icon;
   /**
    * Parameters are positional. Several neighbours share a type (five LinearLayout placeholders,
    * several ConstraintLayouts), so swapping two arguments in bind would still compile but store
    * views in the wrong fields.
    */
   public ShimmerBinding(
      ConstraintLayout root,
      LinearLayout layout,
      TextView text,
      AppCompatTextView subtitle,
      AppCompatImageView icon,
      ConstraintLayout card,
      LinearLayout details,
      ImageView image,
      ShapeableImageView avatar,
      FeedAdapter header,
      NestedScrollView scroll,
      AppCompatTextView labelView,
      ConstraintLayout panel,
      LinearLayout placeholderOne,
      LinearLayout placeholderTwo,
      LinearLayout placeholderThree,
      LinearLayout placeholderFour,
      LinearLayout placeholderFive,
      ShimmerFrameLayout shimmer,
      LayoutToolbarBinding extra) {
    this.root = root;
    this.text = text;
    this.card = card;
    this.details = details;
    this.image = image;
    this.avatar = avatar;
    this.header = header;
    this.scroll = scroll;
    this.labelView = labelView;
    this.panel = panel;
    this.placeholderOne = placeholderOne;
    this.placeholderTwo = placeholderTwo;
    this.placeholderThree = placeholderThree;
    this.placeholderFour = placeholderFour;
    this.placeholderFive = placeholderFive;
    this.shimmer = shimmer;
    this.extra = extra;
    this.subtitle = subtitle;
    this.icon = icon;
  }

  @Override
  public View getRoot() {
    return root;
  }


  // Result screen (fragment_image_preview)
  public static ShimmerBinding bind(View view) {
    // The root is cast to ConstraintLayout, and each findViewById result takes the type of its
    // parameter. A missing id leaves null, and a view of another class throws ClassCastException
    // before construction.
    return new ShimmerBinding((ConstraintLayout) view, view.findViewById(R.id.actions_layout), view.findViewById(R.id.text),
        view.findViewById(R.id.subtitle), view.findViewById(R.id.icon), view.findViewById(R.id.card),
        view.findViewById(R.id.details), view.findViewById(R.id.image), view.findViewById(R.id.avatar),
        FeedAdapter.bind(view.findViewById(R.id.loader_view)), view.findViewById(R.id.scroll),
        view.findViewById(R.id.label_view), view.findViewById(R.id.panel), view.findViewById(R.id.placeholder_one),
        view.findViewById(R.id.placeholder_two), view.findViewById(R.id.placeholder_three),
        view.findViewById(R.id.placeholder_four), view.findViewById(R.id.placeholder_five),
        view.findViewById(R.id.shimmer), LayoutToolbarBinding.bind(view.findViewById(R.id.toolbar)));
  }
}
