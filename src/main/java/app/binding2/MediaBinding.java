/*
 * Holds up to four child views plus one extra object, with variant telling getRoot what kind of
 * layout the root is. inflate builds the variant 3 shape from the AI tools layout. The typed
 * getters cast the generic fields back to RecyclerView and LayoutToolbarBinding for callers.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.LayoutToolbarBinding;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;

public final class MediaBinding implements ViewBinding {

    public final ViewGroup root;
    public final View secondaryView;
    public final View tertiaryView;
    /**
     * Declared as Object so any binding can be stored; in the shape built by inflate it is a
     * LayoutToolbarBinding, which getToolbar casts back.
     */
    public final Object data;
    public final View primaryView;
    public final View quaternaryView;
    public final int variant;

    public MediaBinding(ViewGroup root, View secondaryView, View tertiaryView, View primaryView, View quaternaryView, Object data, int variant) {
        this.variant = variant;
        this.root = root;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.primaryView = primaryView;
        this.quaternaryView = quaternaryView;
        this.data = data;
    }

    @Override
    public View getRoot() {
        // Variant 1 casts root to RelativeLayout; 0, 2 and any unlisted value cast to
        // LinearLayout. Only variant 3 returns root uncast, so it is the only case that accepts
        // any ViewGroup root.
        switch (variant) {
            case 1: return (RelativeLayout) root;
            case 3: return root;
            case 0: return (LinearLayout) root;
            case 2: return (LinearLayout) root;
        }
        return (LinearLayout) root;
    }


    // AI tools screen (fragment_ai_tools, variant 3): the four style rows and the toolbar
    public static MediaBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_ai_tools, null, false);
        // Mapping is positional: second_rv, third_rv, first_rv and fourth_rv land in
        // secondaryView, tertiaryView, primaryView and quaternaryView, which the getters read back
        // by the same numbering.
        return new MediaBinding((ViewGroup) view, view.findViewById(R.id.second_rv), view.findViewById(R.id.third_rv),
                view.findViewById(R.id.first_rv), view.findViewById(R.id.fourth_rv),
                LayoutToolbarBinding.bind(view.findViewById(R.id.toolbar)), 3);
    }

    public RecyclerView getFirstRv() {
        return (RecyclerView) primaryView;
    }

    public RecyclerView getSecondRv() {
        return (RecyclerView) secondaryView;
    }

    public RecyclerView getThirdRv() {
        return (RecyclerView) tertiaryView;
    }

    public RecyclerView getFourthRv() {
        return (RecyclerView) quaternaryView;
    }

    public LayoutToolbarBinding getToolbar() {
        return (LayoutToolbarBinding) data;
    }
}
