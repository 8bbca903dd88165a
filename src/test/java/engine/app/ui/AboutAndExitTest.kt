/*
 * Opens the About us page and the exit bottom sheet as real activities and checks where their
 * clicks lead. Started links are read as the next started activity, and dialogs are read through
 * ShadowDialog. exitSheet() builds ExitAdsType2Activity with the exit_type_3 page type and returns
 * it together with its sheet, so each call gives a fresh pair.
 */
package engine.app.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialogs.AboutUsDialog
import engine.app.R
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.exitapp.ExitAdsType2Activity
import engine.app.exitapp.MoreAppActivity
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Slave
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutAndExitTest {
    // An outside link suppresses the next app-open ad; later tests start without that.
    @After
    fun appOpenAllowed() {
        AppOpenAdsHandler.fromActivity = true
    }

    // Job: the drawer opens About us; its links open their pages, ten taps on the icon the hidden dialog.
    @Test
    fun aboutLinksAndHiddenDialog() {
        // Set before the activity is built, so the privacy row's view intent must carry this
        // value.
        Slave.ABOUTDETAIL_PRIVACYPOLICY = "https://www.example.com/privacy"
        val about = Robolectric.buildActivity(AboutUsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AboutUsActivity::class.java)).setup().get()
        about.findViewById<View>(R.id.rl_privacy).performClick()
        val link = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(Slave.ABOUTDETAIL_PRIVACYPOLICY, link.dataString)

        val icon = about.findViewById<View>(R.id.about_app_icon)
        // Nine taps must not open the hidden dialog; the tenth must.
        repeat(9) { icon.performClick() }
        assertFalse(ShadowDialog.getLatestDialog() is AboutUsDialog)
        icon.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(ShadowDialog.getLatestDialog() is AboutUsDialog)
    }

    private fun exitSheet(): Pair<ExitAdsType2Activity, BottomSheetDialog> {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExitAdsType2Activity::class.java)
            .putExtra(EngineAnalyticsConstant.ExitPageType, "exit_type_3")
        val activity = Robolectric.buildActivity(ExitAdsType2Activity::class.java, intent).setup().get()
        // The sheet is expected to exist and be showing once setup() has run.
        return activity to activity.bottomSheetDialog!!
    }

    // Job: leaving the main screen shows the exit sheet with its ad; "No" closes sheet and activity.
    @Test
    fun exitSheetShowsItsAdAndNoClosesIt() {
        val (activity, sheet) = exitSheet()
        assertTrue(sheet.isShowing)
        // The sheet's ad container holds exactly one child.
        assertEquals(1, sheet.findViewById<LinearLayout>(R.id.adLayout)!!.childCount)
        sheet.findViewById<View>(R.id.noButton)!!.performClick()
        // Idling lets whatever the click queued run before the sheet and the activity are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isShowing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun moreAppsLinkOpensItsPageAndExitLeaves() {
        val (activity, sheet) = exitSheet()
        sheet.findViewById<View>(R.id.gameNameTxt)!!.performClick()
        // The more-apps name opens MoreAppActivity inside the app.
        assertEquals(MoreAppActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A second, fresh activity is used here; appExitExit called directly with null must finish
        // it.
        val (other, _) = exitSheet()
        other.appExitExit(null)
        assertTrue(other.isFinishing)
    }
}
