/*
 * Updates a submit button as the user changes a rating bar, colouring it and enabling it once a
 * rating is given.
 */
package engine.app.adshandler;

import android.content.Context;
import android.widget.Button;
import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Button button;
    public final Context context;

    public RatingChangeListener(Button button, Context context) {
        this.button = button;
        this.context = context;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The check reads the bar's current rating instead of the rating argument.
        if (ratingBar.getRating() <= 0.0f) {
            this.button.setTextColor(this.context.getResources().getColor(2131100753));
            return;
        }
        this.button.setTextColor(this.context.getResources().getColor(2131100753));
        // A zero rating never disables the button, so it stays enabled once any positive rating
        // has been chosen.
        this.button.setEnabled(true);
    }
}
