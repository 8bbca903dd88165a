/*
 * Dialog button listener that only dismisses the dialog it belongs to; action values 0, 1 and any
 * other value all lead to the same dismiss call.
 */
package engine.app.serviceprovider;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    private  int action =0;
    public DismissClickListener(int action){this.action =action;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action){
            case 0:dialog.dismiss();
                break;
            case 1:dialog.dismiss();
                break;
            default:dialog.dismiss();
        }
    }
}
