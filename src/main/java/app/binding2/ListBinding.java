package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.ToolbarBinding;

/**
 * Single-layout binding with no variant; root is always returned as the root view.
 */
public final class ListBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout toolbar;
    public final LinearLayout emptyState;
    public final RelativeLayout container;
    public final RecyclerView recycler;
    public final ToolbarBinding loadingView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView statusView;
    public final TextView footerView;

    /**
     * Argument names differ from field names: list goes to recycler, loading to loadingView,
     * emptyTitle to titleView and progress to footerView.
     */
    public ListBinding(RelativeLayout root, RelativeLayout toolbarContainer,
                        LinearLayout emptyStateContainer,
                        RelativeLayout mainContent, RecyclerView list,
                        ToolbarBinding loading, TextView emptyTitle,
                        TextView emptySubtitle,
                        TextView statusText, TextView progress) {
        this.root = root;
        this.toolbar = toolbarContainer;
        this.emptyState = emptyStateContainer;
        this.container = mainContent;
        this.recycler = list;
        this.loadingView = loading;
        this.titleView = emptyTitle;
        this.subtitleView = emptySubtitle;
        this.statusView = statusText;
        this.footerView = progress;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
