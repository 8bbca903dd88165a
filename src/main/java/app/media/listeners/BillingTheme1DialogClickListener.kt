/*
 * Handles the buttons of the theme 1 billing dialog. Type 0 cancels the dialog and closes the
 * activity. Any other type clears the first-time flags and relaunches the app from its launch
 * intent as a fresh task.
 */
package app.media.listeners

import android.app.Dialog
import android.content.Intent
import android.view.View
import engine.app.inapp.BillingListActivitytheme1

class BillingTheme1DialogClickListener(
    val dialog: Dialog,
    val activity: BillingListActivitytheme1,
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

                // Both first-time markers are cleared before the relaunch; gcmPreferences must be
                // non-null here or the call throws.
                activity.gcmPreferences!!.setFirstTime(false)
                activity.gcmPreferences!!.setFirsttimeString("false")

                val packageManager =
                    activity.baseContext.packageManager
                val intent: Intent? =
                    packageManager.getLaunchIntentForPackage(activity.baseContext.packageName)
                // The launch intent is null when the package has no launch activity; then nothing
                // restarts and only the dialog closes.
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // FLAG_ACTIVITY_NEW_TASK

                    // Combined with NEW_TASK, CLEAR_TASK clears the existing task, so the launch
                    // activity starts in an empty stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                    activity.startActivity(intent)
                }
            }
        }
    }
}
