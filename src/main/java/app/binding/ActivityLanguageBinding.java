package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.binding2.ResultPanelBinding;

import com.canhub.cropper.CropImageView;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;

/**
 * One binding type shared by several layouts; kind records which constructor ran, and each layout
 * fills only its own fields (the others stay null).
 */
public final class ActivityLanguageBinding implements ViewBinding {
    public final int kind;
    public final View root;

    // Kind 0: the language screen.
    public ViewGroup bannerContainer;
    public TextView doneText;
    public MaterialToolbar toolbar;
    public RecyclerView recyclerView;

    // Kind 1: the main screen.
    public View headerContainer;
    public LinearLayoutCompat adLayout;
    public DrawerLayout drawerLayout;
    public ResultPanelBinding resultPanel;

    // Kind 7: a tool card of the AI tools lists.
    public View iconView;
    public TextView titleText;
    public TextView subtitleText;
    public View checkView;

    public ActivityLanguageBinding(ConstraintLayout root, AppCompatImageView iconView, TextView titleText, TextView subtitleText, AppCompatImageView checkView, int kind) {
        this.kind = kind;
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkView = checkView;
    }

    public ActivityLanguageBinding(ConstraintLayout root, LinearLayoutCompat bannerContainer, TextView doneText, MaterialToolbar toolbar, RecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.root = root;
        this.bannerContainer = bannerContainer;
        this.doneText = doneText;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public ActivityLanguageBinding(ConstraintLayout root, LinearLayout headerContainer, LinearLayoutCompat adLayout, DrawerLayout drawerLayout, ResultPanelBinding resultPanel, int kind) {
        this.kind = kind;
        this.root = root;
        this.headerContainer = headerContainer;
        this.adLayout = adLayout;
        this.drawerLayout = drawerLayout;
        this.resultPanel = resultPanel;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // Kind 8: the photo permission dialog (PermissionDialog); bannerContainer holds its banner.
    public TextView allowButton;
    public TextView denyButton;
    public ImageView closeButton;

    public ActivityLanguageBinding(ConstraintLayout root, LinearLayout bannerContainer, TextView allowButton, TextView denyButton, ImageView closeButton, int kind) {
        this.kind = kind;
        this.root = root;
        this.bannerContainer = bannerContainer;
        this.allowButton = allowButton;
        this.denyButton = denyButton;
        this.closeButton = closeButton;
    }

    // Kind 9: the style list (StylesFragment; iconView and recyclerView above); kind 10: the
    // captured photo's crop screen (CapturedImagePreviewFragment). Both have the toolbar include.
    public ToolbarBinding toolbarBinding;
    public TextView nextButton;
    public CropImageView cropView;
    public TextView leftButton;
    public TextView rightButton;

    private ActivityLanguageBinding(View root, int kind) {
        this.kind = kind;
        this.root = root;
    }

    /**
     * Binds fragment_final_preview (it has the photo view), else fragment_styles or
     * fragment_captured_image_preview, told apart by the crop view.
     */
    public static ActivityLanguageBinding bind(View view) {
        ImageView photoView = view.findViewById(R.id.photo_view);
        if (photoView != null) {
            return bindFinalPreview(view, photoView);
        }
        CropImageView cropView = view.findViewById(R.id.crop_view);
        ActivityLanguageBinding binding = new ActivityLanguageBinding(view, cropView == null ? 9 : 10);
        binding.toolbarBinding = ToolbarBinding.bind(view.findViewById(R.id.toolbar));
        if (cropView == null) {
            binding.iconView = view.findViewById(R.id.icon_view);
            binding.recyclerView = view.findViewById(R.id.recyclerView);
            binding.nextButton = view.findViewById(R.id.next_button);
        } else {
            binding.cropView = cropView;
            binding.leftButton = view.findViewById(R.id.left_button);
            binding.rightButton = view.findViewById(R.id.right_button);
        }
        return binding;
    }

    // Kind 11: the final preview (fragment_final_preview): the photo, the toolbar include, the share
    // (first) and save (second) buttons.
    public ImageView photoView;
    public LayoutToolbarBinding toolbarView;
    public TextView firstTextView;
    public TextView secondTextView;

    private static ActivityLanguageBinding bindFinalPreview(View view, ImageView photoView) {
        ActivityLanguageBinding binding = new ActivityLanguageBinding(view, 11);
        binding.photoView = photoView;
        binding.toolbarView = LayoutToolbarBinding.bind(view.findViewById(R.id.toolbar));
        binding.firstTextView = view.findViewById(R.id.first_text_view);
        binding.secondTextView = view.findViewById(R.id.second_text_view);
        return binding;
    }

    // Generate with AI screen (fragment_generate_with_ai): banner container, the two cards, toolbar
    public View container;
    public View firstCard;
    public View secondCard;
    public Object header;

    public ActivityLanguageBinding(ConstraintLayout root, View container, View firstCard, View secondCard, Object header, int kind) {
        this.kind = kind;
        this.root = root;
        this.container = container;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.header = header;
    }
}
