/*
 * On dismissal, initType 0 finishes the exit activity. Any other value stops the base activity's
 * video toolbar view, doing nothing when the binding or view is null. The activity must match
 * initType or the cast throws.
 */
package app.exit.listeners

import android.content.DialogInterface
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.BaseActivity
import engine.app.exitapp.ExitAdsType2Activity

class ExitDismissListener(
    val activity: AppCompatActivity,
    val initType: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (initType == 0) {
            (activity as ExitAdsType2Activity).finish()
        } else {
            ((activity as BaseActivity).videoBinding?.toolbarView as VideoView?)?.stopPlayback()
        }
    }
}
