/*
 * Holds the views of one language-list row, so an adapter binding a row sets the flag and name
 * through fields; getRoot hands back the row itself.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A row of the language list: its background, flag and name.
 */
public final class LanguageItemLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View backgroundView;
    public final AppCompatImageView flagImage;
    public final AppCompatTextView nameText;

    /**
     * Public, and there is no inflate method here: whoever inflates the row looks up the three
     * views and passes them in.
     */
    public LanguageItemLayoutBinding(ConstraintLayout root, View backgroundView, AppCompatImageView flagImage, AppCompatTextView nameText) {
        this.root = root;
        this.backgroundView = backgroundView;
        this.flagImage = flagImage;
        this.nameText = nameText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
