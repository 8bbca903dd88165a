/*
 * Wraps the inflated restricted-word dialog layout, finding its close button by id once at
 * inflation so callers read a field instead of searching the view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;

/**
 * The restricted-word dialog: its message and the button that closes it.
 */
public final class DialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View button;

    private DialogBinding(ConstraintLayout root, View button) {
        this.root = root;
        this.button = button;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // With no parent to inflate into, the root's own layout sizes from the XML are not
        // applied, and the cast throws if the layout's root is not a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.dialog_restricted_word, null, false);
        return new DialogBinding(root, root.findViewById(R.id.button));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
