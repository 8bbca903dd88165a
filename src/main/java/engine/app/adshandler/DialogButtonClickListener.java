/*
 * Routes a click to one of three actions chosen by mode, each with its own kind of target. Mode 0
 * dismisses a Dialog. Mode 1 sends the message bound to the clicked button of an f.j_2 target. Any
 * other mode forwards the view to a Preference.
 */
package engine.app.adshandler;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import androidx.preference.Preference;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogButtonClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Message message;
        switch (this.mode) {
            case 0:
                ((Dialog) this.target).dismiss();
                return;
            case 1:
                // Send the message bound to the clicked button, then dismiss the dialog.
                f.j_2 controller = (f.j_2) this.target;
                // The view is compared with o, s and w in turn. The first match whose paired
                // message (q, u or y) is non-null is copied with Message.obtain, so a match with a
                // null message falls through to the next comparison. Copying leaves the stored
                // message free to be sent again on a later click.
                if (view != controller.o || (message = controller.q) == null) {
                    message = (view != controller.s || (message = controller.u) == null) ? (view != controller.w || (message = controller.y) == null) ? null : Message.obtain(message) : Message.obtain(message);
                } else {
                    message = Message.obtain(message);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                controller.P.obtainMessage(1, controller.b).sendToTarget();
                return;
            default:
                ((Preference) this.target).h(view);
                return;
        }
    }
}
