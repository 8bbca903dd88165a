package app.backpress

import android.content.Intent
import android.view.View
import com.application.tutorial.activity.TransAdsLoading
import com.application.tutorial.activity.TutorialActivityTutorial
import com.application.tutorial.activity.TutorialActivityTutorial2
import engine.app.analytics.logGAEvents

class TutorialPage2ClickListener(
    private val activity: TutorialActivityTutorial2,
    private val action: Int
) : View.OnClickListener {
    /**
     * Action 0 moves forward to TransAdsLoading, and any other value goes back to the first
     * tutorial page.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                logGAEvents(activity, "TUTORIAL_PAGE2_NEXT")
                activity.startActivity(Intent(activity, TransAdsLoading::class.java))
                // The transition is set right after startActivity so it applies to this switch.
                activity.overridePendingTransition(
                    com.demo.backgrounderaser.R.anim.shrink,
                    com.demo.backgrounderaser.R.anim.zoom_exit_vertical
                )
                // Finishing here keeps tutorial pages from piling up on the back stack.
                activity.finish()
            }
            else -> {
                logGAEvents(activity, "TUTORIAL_PAGE2_PREV")
                activity.startActivity(Intent(activity, TutorialActivityTutorial::class.java))
                activity.overridePendingTransition(
                    com.demo.backgrounderaser.R.anim.zoom_enter,
                    com.demo.backgrounderaser.R.anim.zoom_exit
                )
                activity.finish()
            }
        }
    }
}
