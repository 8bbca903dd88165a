package clicks

import android.view.View
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.dialog.PermissionDialog

/**
 * The photo permission dialog's buttons: mode 0 (Allow) asks for the permission, 1 (Deny) gives
 * up, any other (close) just closes the dialog.
 */
class PermissionDialogClickListener(
    private val dialog: PermissionDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> dialog.listener?.onGrant()
            1 -> dialog.listener?.onDeny()
        }
        dialog.dismiss()
    }
}
