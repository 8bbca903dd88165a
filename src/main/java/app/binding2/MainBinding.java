/*
 * Only stores the views passed in. The four extra fields are second names for the two cards:
 * placeholderView and revealedView are actionCard, and animationView and animatedView are
 * animatedCard. Code that hides, shows or animates through any alias acts on the same card.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The main screen's views (fragment_main), looked up by MainFragment. The AR-drawing promo pulses on
 * animatedCard, then switches it out (animationView/animatedView) for actionCard, which stays hidden
 * until then (placeholderView/revealedView).
 */
public final class MainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CardView animatedCard;
    public final CardView actionCard;
    public final ImageView extraButton;
    public final ImageView recentButton;
    public final RecyclerView recyclerView;
    public final RelativeLayout cardsLayout;
    public final MaterialToolbar toolbar;
    public final View placeholderView;
    public final View animationView;
    public final View animatedView;
    public final View revealedView;

    /**
     * The two CardView arguments come next to each other, so swapping animatedCard and actionCard
     * compiles but reverses which card pulses and which appears.
     */
    public MainBinding(ConstraintLayout root, CardView animatedCard, CardView actionCard, ImageView extraButton, ImageView recentButton,
                       RecyclerView recyclerView, RelativeLayout cardsLayout, MaterialToolbar toolbar) {
        this.root = root;
        this.animatedCard = animatedCard;
        this.actionCard = actionCard;
        this.extraButton = extraButton;
        this.recentButton = recentButton;
        this.recyclerView = recyclerView;
        this.cardsLayout = cardsLayout;
        this.toolbar = toolbar;
        // These are plain reference copies, with no views of their own.
        this.placeholderView = actionCard;
        this.animationView = animatedCard;
        this.animatedView = animatedCard;
        this.revealedView = actionCard;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
