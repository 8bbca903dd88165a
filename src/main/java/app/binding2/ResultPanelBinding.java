/*
 * Represents four differently shaped layouts with one class. Each of the four constructors accepts
 * its own set of concrete view types, stores them in fields typed only as View, ViewGroup or
 * Object, and records which shape it took in switchingField (0 to 3). getRoot reads that number to
 * pick the root, so code that reads a field must know the variant before casting it. bind builds
 * only variant 2, walking a fixed chain of child lookups where each step runs only if the previous
 * view exists.
 */
package app.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.ToolbarBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.animators.TypeWriterTextView;

import androidx.viewbinding.ViewBinding;

public final class ResultPanelBinding implements ViewBinding {
    /**
     * Root ConstraintLayout in every variant; getRoot returns it for every variant except 0.
     */
    public final ConstraintLayout rootview;
    /**
     * A ViewGroup in every variant: a ConstraintLayout in variants 1 and 2 and a LinearLayout in
     * variants 0 and 3.
     */
    public final ViewGroup panelLayout;
    public final ViewGroup contentContainer;
    public final View titleText;
    public final View detailText;
    /**
     * Type depends on the variant: RelativeLayout in 0, where getRoot returns it, ImageButton in
     * 1, CircularProgressBar in 2 and LinearLayout in 3.
     */
    public final View closeButton;
    public final View footerView;
    public final View statusText;
    /**
     * Declared as Object because variant 0 stores a ToolbarBinding here, which is not a View. The
     * other variants store an AppCompatTextView, a ConstraintLayout or a ViewPager2.
     */
    public final Object pagerView;
    public final View headerText;
    public final View subtitleText;
    public final View animatedText;
    public final View captionText;
    /**
     * getTvHeader casts this to TextView, which succeeds only for variant 0. Variants 1 and 2
     * store a ConstraintLayout here and variant 3 a LinearLayout, so the cast throws
     * ClassCastException for them.
     */
    public final View overlayView;
    // Which layout variant this binding holds; decides what getRoot() returns.
    public final int switchingField;

    @Override
    public final View getRoot() {
        // Variant 0 returns closeButton; variants 1 and 2 and any other value, including 3, return
        // rootview.
        switch (this.switchingField) {
            case 0:
                // The cast cannot fail, since the variant-0 constructor only accepts a
                // RelativeLayout for closeButton.
                return (RelativeLayout) this.closeButton;
            case 1:
                return this.rootview;
            case 2:
                return this.rootview;
            default:
                return this.rootview;
        }
    }

    /**
     * Variant 1: every text slot, pagerView included, is an AppCompatTextView, and closeButton is
     * an ImageButton.
     */
    public ResultPanelBinding(ConstraintLayout rootview, AppCompatTextView headerText, LinearLayout contentContainer, ImageButton closeButton, ConstraintLayout footerView, ConstraintLayout overlayView, ConstraintLayout panelLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView captionText, AppCompatTextView detailText, AppCompatTextView statusText, AppCompatTextView animatedText, AppCompatTextView pagerView) {
        // Fixed per constructor, so the variant cannot change after construction.
        this.switchingField = 1;
        this.rootview = rootview;
        this.headerText = headerText;
        this.contentContainer = contentContainer;
        this.closeButton = closeButton;
        this.footerView = footerView;
        this.overlayView = overlayView;
        this.panelLayout = panelLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.animatedText = animatedText;
        this.pagerView = pagerView;
    }

    /**
     * Variant 3: mostly container layouts, with a TypeWriterTextView in animatedText, a plain
     * TextView in footerView and a ViewPager2 in pagerView.
     */
    public ResultPanelBinding(ConstraintLayout rootview, LinearLayout contentContainer, LinearLayout panelLayout, LinearLayout closeButton, LinearLayout overlayView, LinearLayout headerText, ConstraintLayout titleText, ConstraintLayout subtitleText, ConstraintLayout captionText, ConstraintLayout detailText, LinearLayout statusText, TypeWriterTextView animatedText, TextView footerView, ViewPager2 pagerView) {
        // No case in getRoot matches 3, so it takes the default branch and returns rootview.
        this.switchingField = 3;
        this.rootview = rootview;
        this.contentContainer = contentContainer;
        this.panelLayout = panelLayout;
        this.closeButton = closeButton;
        this.overlayView = overlayView;
        this.headerText = headerText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.animatedText = animatedText;
        this.footerView = footerView;
        this.pagerView = pagerView;
    }

    /**
     * Variant 0: the root is the RelativeLayout passed as closeButton, while rootview holds a
     * separate ConstraintLayout. It also carries a ProgressBar, radio controls, a RecyclerView and
     * a nested ToolbarBinding.
     */
    public ResultPanelBinding(RelativeLayout closeButton, TextView footerView, AppCompatTextView headerText, ConstraintLayout rootview, LinearLayout contentContainer, LinearLayout panelLayout, ProgressBar titleText, ImageView subtitleText, RadioGroup captionText, RadioButton detailText, RadioButton statusText, RecyclerView animatedText, ToolbarBinding pagerView, TextView overlayView) {
        this.switchingField = 0;

        this.closeButton = closeButton;
        this.footerView = footerView;
        this.headerText = headerText;
        this.rootview = rootview;
        this.contentContainer = contentContainer;
        this.panelLayout = panelLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.animatedText = animatedText;
        this.pagerView = pagerView;
        this.overlayView = overlayView;
    }

    /**
     * Variant 2, the only one bind creates. bind passes the root for both rootview and
     * overlayView, so they are then the same object.
     */
    public ResultPanelBinding(ConstraintLayout rootview, CircularProgressBar closeButton, ConstraintLayout overlayView, ConstraintLayout contentContainer, ConstraintLayout panelLayout, ShapeableImageView titleText, ShapeableImageView captionText, TextView footerView, AppCompatTextView headerText, AppCompatTextView detailText, AppCompatTextView statusText, AppCompatTextView animatedText, ConstraintLayout pagerView, ImageView subtitleText) {
        this.switchingField = 2;
        this.rootview = rootview;
        this.closeButton = closeButton;
        this.overlayView = overlayView;
        this.contentContainer = contentContainer;
        this.panelLayout = panelLayout;
        this.titleText = titleText;
        this.captionText = captionText;
        this.footerView = footerView;
        this.headerText = headerText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.animatedText = animatedText;
        this.pagerView = pagerView;
        this.subtitleText = subtitleText;
    }


    /**
     * Each lookup first stores its id in id, then searches rootView's children; a null result
     * skips every deeper block and falls through to the throw. For example, if R.id.share_img2 is
     * absent, id was just set to share_img2, so the exception names that id and no later view is
     * searched. Some views are only checked for presence and not kept: iv_close, layoutresult,
     * rlResult, share_img1, sryt, sss, srl, txt_age1, txt_age2, txt_age5, txt_age7, vvv and view1.
     */
    public static ResultPanelBinding bind(View rootView) {
        // Starts at the first id checked, so a missing iv_close is the id that gets reported.
        int id = R.id.iv_close;
        // The cast runs only on a found view, so a view of another class under this id throws
        // ClassCastException instead of reaching the missing-view message.
        if (((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.iv_close)) != null) {
            id = R.id.iv_progress;
            // Kept as closeButton, which gives variant 2 a CircularProgressBar there.
            CircularProgressBar cpb = (CircularProgressBar) ViewBindings.findChildViewById(rootView, R.id.iv_progress);
            if (cpb != null) {
                id = R.id.layoutresult;
                if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutresult)) != null) {
                    // The root itself is not looked up. rootView must be a ConstraintLayout or
                    // this cast throws, and the same reference later fills both rootview and
                    // overlayView.
                    ConstraintLayout rl1 = (ConstraintLayout) rootView;
                    id = R.id.rl_ad_reward;
                    // Becomes contentContainer, which getAgeGenderLayout returns.
                    ConstraintLayout native_container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rl_ad_reward);
                    if (native_container != null) {
                        id = R.id.rl_content_;
                        // Stored as panelLayout.
                        ConstraintLayout return_main = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rl_content_);
                        if (return_main != null) {
                            id = R.id.rlResult;
                            if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rlResult)) != null) {
                                id = R.id.share_img1;
                                if (((ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.share_img1)) != null) {
                                    id = R.id.share_img2;
                                    // share_img2 and share_img3 fill titleText and captionText,
                                    // both typed as plain View in the fields.
                                    ShapeableImageView share_img2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.share_img2);
                                    if (share_img2 != null) {
                                        id = R.id.share_img3;
                                        ShapeableImageView share_img3 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.share_img3);
                                        if (share_img3 != null) {
                                            id = R.id.sryt;
                                            if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.sryt)) != null) {
                                                id = R.id.sss;
                                                if (((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.sss)) != null) {
                                                    id = R.id.srl;
                                                    if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.srl)) != null) {
                                                        id = R.id.tv_play_gems;
                                                        // tv_play_gems is stored as footerView and
                                                        // tv_video_tag as headerText.
                                                        TextView tv_try = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_play_gems);
                                                        if (tv_try != null) {
                                                            id = R.id.tv_video_tag;
                                                            AppCompatTextView native_title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_video_tag);
                                                            if (native_title != null) {
                                                                id = R.id.txt_age1;
                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_age1)) != null) {
                                                                    id = R.id.txt_age2;
                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_age2)) != null) {
                                                                        id = R.id.txt_age3;
                                                                        // Of the seven age text views, only txt_age3,
                                                                        // txt_age4 and txt_age6 are kept, as detailText,
                                                                        // statusText and animatedText.
                                                                        AppCompatTextView txt_age3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_age3);
                                                                        if (txt_age3 != null) {
                                                                            id = R.id.txt_age4;
                                                                            AppCompatTextView txt_age4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_age4);
                                                                            if (txt_age4 != null) {
                                                                                id = R.id.txt_age5;
                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_age5)) != null) {
                                                                                    id = R.id.txt_age6;
                                                                                    AppCompatTextView txt_age6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_age6);
                                                                                    if (txt_age6 != null) {
                                                                                        id = R.id.txt_age7;
                                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_age7)) != null) {
                                                                                            id = R.id.vvv;
                                                                                            if (((CardView) ViewBindings.findChildViewById(rootView, R.id.vvv)) != null) {
                                                                                                id = R.id.trytryt;
                                                                                                // trytryt is stored in pagerView, the field typed
                                                                                                // Object.
                                                                                                ConstraintLayout try_ll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.trytryt);
                                                                                                if (try_ll != null) {
                                                                                                    id = R.id.view1;
                                                                                                    if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.view1)) != null) {
                                                                                                        id = R.id.view2;
                                                                                                        // view2 is the last required view and becomes
                                                                                                        // subtitleText.
                                                                                                        ImageView view2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.view2);
                                                                                                        if (view2 != null) {
                                                                                                            // Arguments follow the variant-2 constructor order,
                                                                                                            // not the lookup order; rl1 appears twice, as
                                                                                                            // rootview and as overlayView.
                                                                                                            return new ResultPanelBinding(rl1, cpb,rl1, native_container, return_main, share_img2, share_img3, tv_try, native_title, txt_age3, txt_age4, txt_age6, try_ll, view2);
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
        // Reached whenever any lookup in the chain returned null. getResourceName turns the
        // recorded id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // ImagesGridFragment (variant 0): the partial-access banner, the folder row and its name.
    public View getRootLayout() {
        // Returns rootview for every variant; in variant 0 that differs from getRoot(), which
        // returns closeButton.
        return rootview;
    }

    /**
     * contentContainer is a LinearLayout in variants 0, 1 and 3, and the rl_ad_reward
     * ConstraintLayout when the binding is built by bind.
     */
    public View getAgeGenderLayout() {
        return contentContainer;
    }

    /**
     * Works only on a variant-0 binding; see overlayView.
     */
    public TextView getTvHeader() {
        return (TextView) overlayView;
    }
}
