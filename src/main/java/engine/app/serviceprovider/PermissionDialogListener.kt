package engine.app.serviceprovider

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.BaseActivity

/**
 * Buttons of the permission rationale dialog: the positive one asks again while the system still
 * shows its request for one of [permissions], else opens the app's settings page (request code
 * [requestCode]); the negative one only closes the dialog.
 */
class PermissionDialogListener(
    private val activity: BaseActivity,
    private val permissions: Set<String>,
    private val requestCode: Int,
    private val isCamera: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (which != DialogInterface.BUTTON_POSITIVE) return
        if (activity.hasAnyPermission(permissions.toTypedArray())) {
            if (isCamera) activity.requestPermissions(permissions.toTypedArray(), 2)
            else activity.requestMediaPermissions()
        } else {
            activity.startActivityForResult(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
                requestCode
            )
        }
    }
}
