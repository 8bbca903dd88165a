/*
 * Handles clicks on the about screen of AboutUsActivity, with kind choosing the behaviour when the
 * listener is built. Kind 0 counts taps in the activity's shared clickCount field and shows an
 * AboutUsDialog on the tenth. Any other kind matches the clicked view's id against four fixed ids
 * and opens the matching link string from Slave with a view intent.
 */
package about;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dialogs.AboutUsDialog;

import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.Slave;
import engine.app.ui.AboutUsActivity;

public final class AboutUsClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;
    /**
     * Chooses the branch in onClick: 0 for the tap counter, and any other value for the link ids.
     */
    public final int kind;

    public AboutUsClickListener(AboutUsActivity aboutUsActivity, int kind) {
        this.kind = kind;
        this.activity = aboutUsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Every tenth tap resets the counter and opens the dialog.
                AboutUsActivity aboutUsActivity = this.activity;
                // The counter lives on the activity, so every kind 0 listener built for that
                // activity adds to one count; it runs from 1 to 9 and is reset to 0 on reaching
                // 10.
                int count = aboutUsActivity.clickCount + 1;
                aboutUsActivity.clickCount = count;
                if (count == 10) {
                    aboutUsActivity.clickCount = 0;
                    Dialog dialog = new AboutUsDialog(aboutUsActivity);
                    // Not cancelable, so a back press or outside touch does not dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
                return;
            default:
                // An id that matches none of the four branches falls through to the final return
                // with no effect.
                int id = view.getId();
                if (id == 2131362915) {
                    try {
                        // All four branches clear this flag before starting an outside view
                        // intent.
                        AppOpenAdsHandler.fromActivity = false;
                        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Slave.ABOUTDETAIL_WEBSITELINK)));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (view.getId() == 2131362907) {
                    try {
                        AppOpenAdsHandler.fromActivity = false;
                        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Slave.ABOUTDETAIL_OURAPP)));
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else if (view.getId() == 2131362913) {
                    try {
                        AppOpenAdsHandler.fromActivity = false;
                        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Slave.ABOUTDETAIL_TERM_AND_COND)));
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                } else if (view.getId() == 2131362911) {
                    try {
                        AppOpenAdsHandler.fromActivity = false;
                        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Slave.ABOUTDETAIL_PRIVACYPOLICY)));
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
