/*
 * Handles taps on the second tutorial page: action 0 moves forward to TransAdsLoading, and any
 * other value returns to the first tutorial page.
 */
package app.backpress

import android.content.Intent
import android.view.View
import com.application.tutorial.activity.TransAdsLoading
import com.application.tutorial.activity.TutorialActivityTutorial
import com.application.tutorial.activity.TutorialActivityTutorial2
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import engine.app.analytics.logGAEvents

class TutorialPage2ClickListener(
    private val activity: TutorialActivityTutorial2,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view is ignored, so each button needs its own listener with its own action.
        when (action) {
            0 -> {
                activity.logGAEvents("TUTORIAL_PAGE2_NEXT")
                activity.startActivity(Intent(activity, TransAdsLoading::class.java))
                // This must come right after startActivity to animate that transition; finish then
                // removes this page from the back stack.
                activity.overridePendingTransition(
                    R.anim.shrink,
                    R.anim.zoom_exit_vertical
                )
                activity.finish()
            }
            else -> {
                activity.logGAEvents("TUTORIAL_PAGE2_PREV")
                activity.startActivity(Intent(activity, TutorialActivityTutorial::class.java))
                activity.overridePendingTransition(
                    R.anim.zoom_enter,
                    R.anim.zoom_exit
                )
                activity.finish()
            }
        }
    }
}
