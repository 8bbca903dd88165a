package clicks

import android.view.View
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.dialog.DeleteDialog

/**
 * The delete confirm dialog's buttons: 0 confirms (runs the dialog's listener, then closes it),
 * any other value only closes it.
 */
class DeleteDialogClickListener(private val dialog: DeleteDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) {
            dialog.listener()
        }
        dialog.dismiss()
    }
}
