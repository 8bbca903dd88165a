/*
 * Serves as the click handler for two kinds of dialog, chosen by which. With 0, target is treated
 * as an Activity and Utils.openUrl opens Slave.UPDATES_appurl. With any other value, target is
 * treated as a ListPreferenceDialogFragmentCompat: the clicked position is recorded and the dialog
 * dismissed.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.preference.ListPreferenceDialogFragmentCompat;

import engine.app.server.v2.Slave;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Must match the actual type of target, otherwise the cast in onClick throws a
     * ClassCastException.
     */
    public final int which;

    public final Object target;

    public DialogClickListener(Object obj, int which) {
        this.which = which;
        this.target = obj;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (which) {
            case 0:
                Activity activity = (Activity) target;
                Utils.openUrl(new Utils(), Slave.UPDATES_appurl, activity);
                return;
            default:
                ListPreferenceDialogFragmentCompat baseFragment = (ListPreferenceDialogFragmentCompat) target;
                // i is the index of the item clicked, as passed in by DialogInterface.
                baseFragment.j = i;
                // -1 is DialogInterface.BUTTON_POSITIVE
                baseFragment.i = -1;
                // Dismissed only after both fields are set, so the fragment sees the choice when
                // it closes.
                dialogInterface.dismiss();
                return;
        }
    }
}
