/*
 * Wraps a loader root that is already inflated. bind only calls the constructor, which looks up
 * each view by id under that root. overlayView is the same object as rootview, so hiding the
 * overlay hides the whole loader. An id the layout lacks leaves its field null.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The generation loader (layout_loader, included as loader_view) nested in the generator and
 * preview bindings, with its views under the names those screens use (the same slots as
 * ResultPanelBinding.bind, typed). The loader's root is also its overlayView.
 */
public final class FeedAdapter implements ViewBinding {
    public final ConstraintLayout rootview;
    public final ConstraintLayout overlayView;
    public final CircularProgressBar closeButton;
    public final ConstraintLayout contentContainer;
    public final ConstraintLayout panelLayout;
    public final ShapeableImageView styleIcon;
    public final ShapeableImageView titleText;
    public final ShapeableImageView captionText;
    public final TextView footerView;
    public final AppCompatTextView headerText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView animatedText;
    public final ConstraintLayout pagerView;
    public final ImageView subtitleText;

    /**
     * The root must be a ConstraintLayout, or the cast throws ClassCastException. findViewById
     * searches the root and its descendants and returns null for an absent id, so a missing view
     * shows up only when a field is used.
     */
    private FeedAdapter(View root) {
        this.rootview = (ConstraintLayout) root;
        this.overlayView = rootview;
        this.closeButton = root.findViewById(R.id.iv_progress);
        this.contentContainer = root.findViewById(R.id.rl_ad_reward);
        this.panelLayout = root.findViewById(R.id.rl_content_);
        this.styleIcon = root.findViewById(R.id.share_img1);
        this.titleText = root.findViewById(R.id.share_img2);
        this.captionText = root.findViewById(R.id.share_img3);
        this.footerView = root.findViewById(R.id.tv_play_gems);
        this.headerText = root.findViewById(R.id.tv_video_tag);
        this.detailText = root.findViewById(R.id.txt_age3);
        this.statusText = root.findViewById(R.id.txt_age4);
        this.animatedText = root.findViewById(R.id.txt_age6);
        this.pagerView = root.findViewById(R.id.trytryt);
        this.subtitleText = root.findViewById(R.id.view2);
    }

    /**
     * Inflates nothing. Each call makes a new set of lookups over the same views.
     */
    public static FeedAdapter bind(View root) {
        return new FeedAdapter(root);
    }

    @Override
    public View getRoot() {
        return rootview;
    }
}
