package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;

import app.binding.ToolbarBinding;

/**
 * The sticker/tattoo/logo list (fragment_stl); its constructor takes the views in the order
 * STLFragment looks them up. The divider under the chosen style's hint is found from the root.
 */
public final class FragmentStlBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView logos;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbar;
    public final View hintText;
    public final View divider;

    public FragmentStlBinding(ConstraintLayout root, TextView logos, RecyclerView recyclerView, ToolbarBinding toolbar, View hintText) {
        this.root = root;
        this.logos = logos;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.hintText = hintText;
        this.divider = root.findViewById(R.id.divider);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
