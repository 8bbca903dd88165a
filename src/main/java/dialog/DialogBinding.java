package dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;

/**
 * One binding type shared by several small layouts; kind records which layout it holds.
 */
public final class DialogBinding implements ViewBinding {
    public final int kind;
    public final View primaryView;
    public final ConstraintLayout root;

    /**
     * Kind 1: the first tutorial page, primaryView being its next button.
     */
    public DialogBinding(int kind, View primaryView, ConstraintLayout root) {
        this.kind = kind;
        this.primaryView = primaryView;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // Kind 2: the no-face dialog (picture grid, camera); primaryView is its dismiss button.
    public static DialogBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_no_face, null, false);
        return new DialogBinding(2, root.findViewById(R.id.dismiss_button), (ConstraintLayout) root);
    }

    public View getDismissButton() {
        return primaryView;
    }
}
