package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;

/**
 * One binding type shared by four layouts. variant records which constructor ran, and the same
 * field name can hold a different widget type in each layout.
 */
public final class HeaderBinding implements ViewBinding {

    public final ViewGroup headerLayout;

    public final ConstraintLayout contentLayout;

    public final ImageView iconView;
    public final View subtitleView;
    public final View actionView;
    public final View closeView;
    public final View footerView;
    public final View titleView;
    public final View bodyView;
    public final int variant;

    /**
     * Variant 1: headerLayout is a LinearLayout and serves as the root.
     */
    public HeaderBinding(LinearLayout headerLayout, TextView subtitleView, AppCompatImageView iconView, AppCompatImageView actionView, ConstraintLayout contentLayout, ImageView footerView, TextView bodyView, AppCompatImageView closeView, TextView titleView) {
        this.variant = 1;
        this.headerLayout = headerLayout;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.actionView = actionView;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
        this.bodyView = bodyView;
        this.closeView = closeView;
        this.titleView = titleView;
    }

    /**
     * Variant 2: the root is again the LinearLayout passed as headerLayout.
     */
    public HeaderBinding(LinearLayout headerLayout, ConstraintLayout contentLayout, ConstraintLayout subtitleView, TextView footerView, AppCompatImageView iconView, AppCompatImageView actionView,
            LinearLayout bodyView, TextView closeView, AppCompatImageView titleView) {
        this.variant = 2;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.iconView = iconView;
        this.actionView = actionView;
        this.bodyView = bodyView;
        this.closeView = closeView;
        this.titleView = titleView;
    }

    /**
     * Variant 3: headerLayout is a ConstraintLayout here, so getRoot must not cast it and returns
     * contentLayout instead.
     */
    public HeaderBinding(ConstraintLayout contentLayout, AppCompatImageView imageView, AppCompatImageButton footerView, AppCompatImageButton iconView, AppCompatButton actionView, ConstraintLayout subtitleView,
            ConstraintLayout headerLayout, AppCompatRadioButton bodyView, AppCompatRadioButton closeView, RadioGroup titleView) {
        this.variant = 3;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
        this.iconView = iconView;
        this.actionView = actionView;
        this.subtitleView = subtitleView;
        this.headerLayout = headerLayout;
        this.bodyView = bodyView;
        this.closeView = closeView;
        this.titleView = titleView;
    }

    /**
     * Variant 0: rooted at contentLayout, while headerLayout holds a LinearLayout.
     */
    public HeaderBinding(ConstraintLayout contentLayout, LinearLayoutCompat footerView, AppCompatImageView iconView, LinearLayout headerLayout, AppCompatImageView actionView,
            View bodyView, AppCompatTextView titleView, View closeView, ConstraintLayout subtitleView) {
        this.variant = 0;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.actionView = actionView;
        this.bodyView = bodyView;
        this.titleView = titleView;
        this.closeView = closeView;
        this.subtitleView = subtitleView;
    }

    /**
     * The splash screen's layout, in the variant 0 shape.
     */
    public static HeaderBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        return new HeaderBinding((ConstraintLayout) root, root.findViewById(R.id.splash_footer), root.findViewById(R.id.splash_icon),
                root.findViewById(R.id.splash_privacy), root.findViewById(R.id.splash_art), root.findViewById(R.id.splash_body),
                root.findViewById(R.id.titleView), root.findViewById(R.id.splash_title), root.findViewById(R.id.splash_loading));
    }

    @Override
    public View getRoot() {
        // The LinearLayout cast holds only because the variant 1 and 2 constructors take a
        // LinearLayout headerLayout. Variants 0 and 3 return contentLayout.
        switch (variant) {
            case 1: return (LinearLayout) headerLayout;
            case 0: return contentLayout;
            case 2: return (LinearLayout) headerLayout;
        }
        return contentLayout;
    }

}
