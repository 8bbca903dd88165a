/*
 * Makes a run of text clickable so that a tap calls sendFeedback with the stored AboutUsActivity,
 * using a fresh Utils for each click.
 */
package about;

import android.text.style.ClickableSpan;
import android.view.View;

import engine.app.serviceprovider.Utils;
import engine.app.ui.AboutUsActivity;

public final class FeedbackSpan extends ClickableSpan {
    public final AboutUsActivity activity;

    public FeedbackSpan(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }

    @Override
    public final void onClick(View view) {
        new Utils().sendFeedback(this.activity);
    }
}
