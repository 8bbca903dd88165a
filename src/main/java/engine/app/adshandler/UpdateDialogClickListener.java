/*
 * Handles the buttons of the app-update dialog. Mode 0 opens Slave.UPDATES_appurl in a VIEW
 * intent, and any other mode only dismisses. In both cases the dialog is cancelled and, when
 * finishActivity is set, the hosting activity is finished.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import engine.app.server.v2.Slave;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Context context;
    /**
     * When true, the context must be an Activity, because it is cast to one after the dialog is
     * cancelled.
     */
    public final boolean finishActivity;

    public UpdateDialogClickListener(Context context, int mode, boolean finishActivity) {
        this.mode = mode;
        this.context = context;
        this.finishActivity = finishActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The update URL is read from the static Slave field at click time, not when the
                // listener is built.
                intent.setData(Uri.parse(Slave.UPDATES_appurl));
                this.context.startActivity(intent);
                dialogInterface.cancel();
                if (this.finishActivity) {
                    ((Activity) this.context).finish();
                    return;
                }
                return;
            default:
                dialogInterface.cancel();
                if (this.finishActivity) {
                    ((Activity) this.context).finish();
                    return;
                }
                return;
        }
    }
}
