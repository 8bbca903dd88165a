/*
 * Binds an already inflated list screen. bind builds a ToolbarBinding from the toolbar include,
 * looks up the remaining children of the given root and stores them in final fields. It then fills
 * the one mutable field, sortView. getRoot returns the view bind was given.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.binding.ToolbarBinding;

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
    public final View footerView;

    /**
     * Parameter names differ from the fields they fill: list goes to recycler, loading to
     * loadingView, emptyTitle to titleView, emptySubtitle to subtitleView, statusText to
     * statusView and progress to footerView.
     */
    public ListBinding(RelativeLayout root, RelativeLayout toolbarContainer,
                        LinearLayout emptyStateContainer,
                        RelativeLayout mainContent, RecyclerView list,
                        ToolbarBinding loading, TextView emptyTitle,
                        TextView emptySubtitle,
                        TextView statusText, View progress) {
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

    // History screen (fragment_history): the sort label beside the filter label
    public TextView sortView;

    /**
     * History screen: loadingView is the toolbar include with its title, its MaterialToolbar (as
     * iconView) and the Select/Select all toggle beside it (as toolbarView); footerView is the
     * selection bar holding Delete (titleView) and Share (statusView).
     */
    public static ListBinding bind(View view) {
        // Found with a plain findViewById and cast to ConstraintLayout for the toolbar binding. If
        // the id is absent, toolbarRoot is null and the next findViewById call on it throws
        // NullPointerException.
        View toolbarRoot = view.findViewById(R.id.toolbar);
        // select_text is searched from the screen root rather than inside the toolbar include, so
        // it is found wherever it sits in the screen.
        ToolbarBinding loading = new ToolbarBinding((ConstraintLayout) toolbarRoot,
                (AppCompatTextView) toolbarRoot.findViewById(R.id.toolbar_title),
                (MaterialToolbar) toolbarRoot.findViewById(R.id.material_toolbar),
                (TextView) view.findViewById(R.id.select_text), 4);
        // Each lookup result is cast to the constructor's parameter type. A missing child gives
        // null in that field, and a child of another class throws ClassCastException.
        ListBinding binding = new ListBinding((RelativeLayout) view,
                (RelativeLayout) ViewBindings.findChildViewById(view, R.id.toolbar_container),
                (LinearLayout) ViewBindings.findChildViewById(view, R.id.empty_state),
                (RelativeLayout) ViewBindings.findChildViewById(view, R.id.filter_bar),
                (RecyclerView) ViewBindings.findChildViewById(view, R.id.history_recycler), loading,
                (TextView) ViewBindings.findChildViewById(view, R.id.delete_text),
                (TextView) ViewBindings.findChildViewById(view, R.id.filter_text),
                (TextView) ViewBindings.findChildViewById(view, R.id.share_text),
                ViewBindings.findChildViewById(view, R.id.selection_bar));
        // sortView is not a constructor parameter, so a ListBinding made directly keeps it null;
        // only this method fills it.
        binding.sortView = (TextView) ViewBindings.findChildViewById(view, R.id.sort_text);
        return binding;
    }
}
