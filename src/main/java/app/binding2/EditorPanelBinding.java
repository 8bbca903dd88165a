/*
 * Holds typed references to the views of one inflated screen whose root is a ConstraintLayout.
 * bind(View) looks each child up by id, hands three nested sections to StyleChipsBinding.bind,
 * FeedAdapter.bind and LayoutToolbarBinding.bind, and passes everything to the constructor in its
 * parameter order. imagePreviewLayout is filled in afterwards because the constructor has no slot
 * for it. getRoot, getRootLayout and getLayoutContent all return the same root object.
 */
package app.binding2;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.binding.ToolbarBinding;
import app.binding.LayoutToolbarBinding;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;

public final class EditorPanelBinding implements ViewBinding {
    public final ShapeableImageView avatarImage;
    public final ConstraintLayout previewLayout;
    public final ConstraintLayout headerLayout;
    public final ShapeableImageView thumbnail;
    /**
     * Bound through LayoutToolbarBinding.bind from the view with id R.id.toolbar, not from a view
     * of its own name.
     */
    public final LayoutToolbarBinding adBanner;
    public final NestedScrollView bodyScroll;
    public final LinearLayout toolsRow;
    public final ConstraintLayout footerLayout;
    /**
     * Built by FeedAdapter.bind from the view with id R.id.loader_view.
     */
    public final FeedAdapter resultPanel;
    public final LinearLayout contentContainer;
    public final AppCompatTextView titleText;
    public final AppCompatTextView captionText;
    public final AppCompatTextView subtitleText;
    public final AppCompatEditText inputField;
    public final StyleChipsBinding chipSection;

    public final ImageView backIcon;
    public final AppCompatTextView hintText;
    public final AppCompatTextView counterText;
    public final ImageView shareIcon;
    public final AppCompatTextView errorText;
    public final HorizontalScrollView horizontalScroll;
    public final LinearLayoutCompat actionBar;
    /**
     * The view passed to bind, cast to ConstraintLayout. A root of any other type makes bind throw
     * ClassCastException, because that cast is the first argument evaluated, before any child
     * lookup.
     */
    public final ConstraintLayout rootview;

    @Override
    public final View getRoot() {
        return this.rootview;
    }

    /**
     * Parameter order differs from field order, and bind relies on it. Each findViewById result is
     * inferred to the type of the parameter in its position, so swapping two arguments of
     * different view types compiles but fails with ClassCastException at run time.
     */
    public EditorPanelBinding(ConstraintLayout rootLayout, LinearLayoutCompat actionBar, AppCompatTextView titleText, LinearLayout contentContainer, StyleChipsBinding chipSection, HorizontalScrollView horizontalScroll, ConstraintLayout headerLayout, ConstraintLayout footerLayout, LinearLayout toolsRow, ConstraintLayout previewLayout, AppCompatEditText inputField, ImageView backIcon, ShapeableImageView avatarImage, FeedAdapter resultPanel, NestedScrollView bodyScroll, ImageView shareIcon, ShapeableImageView thumbnail, AppCompatTextView captionText, AppCompatTextView subtitleText, AppCompatTextView hintText, AppCompatTextView errorText, LayoutToolbarBinding adBanner, AppCompatTextView counterText) {
        this.rootview = rootLayout;
        this.actionBar = actionBar;
        this.titleText = titleText;
        this.contentContainer = contentContainer;
        this.chipSection = chipSection;
        this.horizontalScroll = horizontalScroll;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.toolsRow = toolsRow;
        this.previewLayout = previewLayout;
        this.inputField = inputField;
        this.backIcon = backIcon;
        this.avatarImage = avatarImage;
        this.resultPanel = resultPanel;
        this.bodyScroll = bodyScroll;
        this.shareIcon = shareIcon;
        this.thumbnail = thumbnail;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.adBanner = adBanner;
        this.counterText = counterText;
    }

    // Text to image screen (fragment_text_to_image): the panel showing the chosen photo, and bind
    public View imagePreviewLayout;

    /**
     * Same object as getRoot(), typed as ConstraintLayout so callers need no cast.
     */
    public ConstraintLayout getRootLayout() {
        return rootview;
    }

    /**
     * Also returns the root, so it is interchangeable with getRootLayout().
     */
    public ConstraintLayout getLayoutContent() {
        return rootview;
    }

    /**
     * No lookup is null-checked, so an id absent from the layout leaves its field null. The
     * exception is chip_section: its null would reach StyleChipsBinding.bind and throw
     * NullPointerException at that method's first findViewById.
     */
    public static EditorPanelBinding bind(View view) {
        EditorPanelBinding b = new EditorPanelBinding((ConstraintLayout) view, view.findViewById(R.id.action_bar),
                view.findViewById(R.id.title_text), view.findViewById(R.id.content_container),
                StyleChipsBinding.bind(view.findViewById(R.id.chip_section)), view.findViewById(R.id.horizontal_scroll),
                view.findViewById(R.id.header_layout), view.findViewById(R.id.footer_layout), view.findViewById(R.id.tools_row),
                view.findViewById(R.id.preview_layout), view.findViewById(R.id.input_field), view.findViewById(R.id.back_icon),
                view.findViewById(R.id.avatar_image), FeedAdapter.bind(view.findViewById(R.id.loader_view)),
                view.findViewById(R.id.body_scroll), view.findViewById(R.id.share_icon), view.findViewById(R.id.thumbnail),
                view.findViewById(R.id.caption_text), view.findViewById(R.id.subtitle_text), view.findViewById(R.id.hint_text),
                view.findViewById(R.id.error_text), LayoutToolbarBinding.bind(view.findViewById(R.id.toolbar)),
                view.findViewById(R.id.counter_text));
        // Set after construction, so the field stays null until bind assigns it, and stays null
        // for instances built directly with the constructor.
        b.imagePreviewLayout = view.findViewById(R.id.image_preview_layout);
        return b;
    }
}
