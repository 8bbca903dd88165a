package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.engine.TransLaunchFullAdsActivity
import engine.app.adshandler.AHandler
import engine.app.listener.AppFullAdsCloseListner
import engine.app.serviceprovider.Utils

/**
 * The launch router's callbacks, told apart by [id]: 0 the launch ad closed (main screen), 1 the
 * tutorial returned (its broadcast drives the next step), 2 the language screen returned (billing
 * page when the engine asks for it online, else the launch ad), 3 the billing page returned.
 */
class TransLaunchCallback(private val activity: TransLaunchFullAdsActivity, private val id: Int) :
    ActivityResultCallback<ActivityResult>, AppFullAdsCloseListner {

    override fun onActivityResult(result: ActivityResult) {
        when (id) {
            2 -> if (AHandler.getInstance().isBillingPage(activity) && Utils.isNetworkConnected(activity)) {
                activity.launchRemoveAdsPage()
            } else {
                activity.showAdsAndFinish()
            }
            3 -> activity.showAdsAndFinish()
        }
    }

    override fun onFullAdClosed() {
        if (id == 0) {
            activity.openMainScreen()
            activity.finish()
        }
    }
}
