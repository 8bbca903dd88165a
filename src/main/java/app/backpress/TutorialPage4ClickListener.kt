/*
 * Handles taps on the fourth tutorial page: action 0 logs an event and calls the activity's
 * finishTutorial, and any other value reopens the third page and closes this one.
 */
package app.backpress

import android.content.Intent
import android.view.View
import com.application.tutorial.activity.TutorialActivityTutorial3
import com.application.tutorial.activity.TutorialActivityTutorial4
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import engine.app.analytics.logGAEvents

class TutorialPage4ClickListener(
    private val activity: TutorialActivityTutorial4,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.logGAEvents("TUTORIAL_PAGE4")
                activity.finishTutorial()
            }

            else -> {
                activity.logGAEvents("TUTORIAL_PAGE3_PREV")
                activity.startActivity(Intent(activity, TutorialActivityTutorial3::class.java))
                // Uses the same zoom pair as the other back moves, applied right after
                // startActivity so it animates this transition.
                activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit)
                activity.finish()
            }
        }
    }
}
