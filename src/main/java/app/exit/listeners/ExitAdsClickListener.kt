/*
 * Serves three exit-screen views, chosen by type. Type 0 opens the game URL tagged exitpage only
 * when AHandler allows game click links, 1 shows more apps, and any other value dismisses the
 * bottom sheet if one is present.
 */
package app.exit.listeners

import android.view.View
import engine.app.adshandler.AHandler
import engine.app.exitapp.ExitAdsType2Activity
import engine.app.serviceprovider.Utils

class ExitAdsClickListener(
    val activity: ExitAdsType2Activity,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                if (AHandler.getInstance().is_game_click_link()) {
                    AHandler.openGameUrl(activity, "exitpage")
                }
            }

            1 -> {
                Utils().moreApps(activity)
            }

            else -> {
                activity.bottomSheetDialog?.dismiss()
            }
        }
    }
}
