/*
 * Inflates the result_image_container layout without attaching it to the parent, checks that its
 * container child exists, and wraps the root ConstraintLayout and that LinearLayout. getRoot
 * returns rootLayout for every switchingField value.
 */
package app.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;

import androidx.viewbinding.ViewBinding;

public final class SimpleItemBinding implements ViewBinding{
    public final ConstraintLayout rootLayout;
    public final LinearLayout container;

    @Override
    public final View getRoot() {
        switch (this.switchingField) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    public static SimpleItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false keeps the view detached: parent only supplies layout parameters, and the
        // caller must add the root itself.
        View inflate = inflater.inflate(R.layout.result_image_container, parent, false);
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.container);
        if (container == null) {
            // A missing container aborts inflation, with the full resource name of R.id.container
            // in the message.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.container)));
        }
        // inflate always records variant 0.
        return new SimpleItemBinding((ConstraintLayout) inflate, container, 0);
    }

    public SimpleItemBinding(ConstraintLayout rootLayout, LinearLayout container, int i) {
        this.switchingField = i;
        this.rootLayout = rootLayout;
        this.container = container;
    }
    // Layout variant this binding was created for.
    public final int switchingField;
}
