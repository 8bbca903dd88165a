/*
 * Handles the buttons of the theme 2 billing dialog. Type 0 cancels the dialog and finishes the
 * activity. Any other type resets the first-time preferences and restarts the app from its own
 * launch intent.
 */
package app.media.listeners

import android.app.Dialog
import android.content.Intent
import android.view.View
import engine.app.inapp.BillingListActivitytheme2

class BillingTheme2DialogClickListener(
    val dialog: Dialog,
    val activity: BillingListActivitytheme2,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                dialog.cancel()
                activity.finish()
            }

            else -> {
                dialog.dismiss()

                // gcmPreferences must already be set; both the boolean and the string first-time
                // values are written as false.
                activity.gcmPreferences!!.setFirstTime(false)
                activity.gcmPreferences!!.setFirsttimeString("false")

                val packageManager =
                    activity.baseContext.packageManager
                val intent: Intent? =
                    packageManager.getLaunchIntentForPackage(activity.baseContext.packageName)
                // getLaunchIntentForPackage returns null when there is no launch activity, so in
                // that case the restart is skipped.
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // FLAG_ACTIVITY_NEW_TASK

                    // CLEAR_TASK only takes effect together with NEW_TASK; the pair replaces the
                    // whole task with the relaunched entry activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                    activity.startActivity(intent)
                }
            }
        }
    }
}
