package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.engine.TransLaunchFullAdsActivity
import engine.app.adshandler.AHandler
import engine.app.serviceprovider.Utils

/**
 * Kind 2: the launch router's receiver for "Tutorial_Mapper_For_App", sent when the tutorial ends;
 * it goes on as after the tutorial: the language screen on first run, else the billing page or the
 * launch ad.
 */
class AppBroadcastReceiver(private val activity: TransLaunchFullAdsActivity, private val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != "Tutorial_Mapper_For_App") return
        if (activity.prefs?.isLanguage() == false) {
            activity.openLanguageScreen()
        } else if (AHandler.getInstance().isBillingPage(activity) && Utils.isNetworkConnected(activity)) {
            activity.launchRemoveAdsPage()
        } else {
            activity.showAdsAndFinish()
        }
    }
}
