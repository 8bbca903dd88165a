/*
 * Handles taps on the third tutorial page: action 0 logs an event and hands off to the activity's
 * finishTutorial, and any other value reopens the second page.
 */
package app.backpress

import android.content.Intent
import android.view.View
import com.application.tutorial.activity.TutorialActivityTutorial2
import com.application.tutorial.activity.TutorialActivityTutorial3
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import engine.app.analytics.logGAEvents

class TutorialPage3ClickListener(
    private val activity: TutorialActivityTutorial3,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.logGAEvents("TUTORIAL_PAGE3")
                activity.finishTutorial()
            }
            else -> {
                activity.logGAEvents("TUTORIAL_PAGE3_PREV")
                activity.startActivity(Intent(activity, TutorialActivityTutorial2::class.java))
                // Set right after startActivity so it animates the move back, before this page is
                // finished.
                activity.overridePendingTransition(
                    R.anim.zoom_enter,
                    R.anim.zoom_exit
                )
                activity.finish()
            }
        }
    }
}
