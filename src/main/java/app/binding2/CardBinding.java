/*
 * Holds the views of a card layout in final fields, all set once by the constructor, and returns
 * the card's outer layout to ViewBinding callers.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardBinding implements ViewBinding {

    public final ConstraintLayout cardLayout;
    public final ConstraintLayout detailsLayout;
    public final ImageView imageView;
    public final ShapeableImageView photoView;
    public final AppCompatTextView labelView;
    /**
     * Recorded from the caller and read only by getRoot.
     */
    public final int variant;

    public CardBinding(ConstraintLayout cardLayout, ConstraintLayout detailsLayout, ImageView imageView, ShapeableImageView photoView, AppCompatTextView labelView, int variant) {
        this.variant = variant;
        this.cardLayout = cardLayout;
        this.detailsLayout = detailsLayout;
        this.imageView = imageView;
        this.photoView = photoView;
        this.labelView = labelView;
    }

    @Override
    public View getRoot() {
        // Every value of variant, including any besides 0, yields cardLayout, so the root does not
        // depend on variant.
        switch (variant) {
            default: return cardLayout;
            case 0: return cardLayout;
        }
    }

}
