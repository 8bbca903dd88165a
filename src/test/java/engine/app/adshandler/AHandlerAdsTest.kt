/*
 * Checks how AHandler places banners and full-screen ads, with the engine started and all
 * subscription flags cleared before each test. Banners are read through adIn(), while full-screen
 * and app-open ads are read through the dialogs Robolectric records. Loading and callbacks run on
 * the main looper, so each test idles it before checking.
 */
package engine.app.adshandler

import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import engine.app.EngineTestSupport
import engine.app.listener.AppFullAdsCloseListner
import engine.app.server.v2.Slave
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Robolectric
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AHandlerAdsTest {
    private val activity = EngineTestSupport.activity()

    @Before
    fun unpaid() {
        EngineTestSupport.startEngine(activity)
        EngineTestSupport.unpaid()
    }

    /**
     * Expects the container, then a wrapper ViewGroup as its first child, then the AdView as that
     * wrapper's first child; any other shape gives null, which the callers' !! turns into a
     * failure.
     */
    private fun adIn(container: View): AdView? = ((container as ViewGroup).getChildAt(0) as? ViewGroup)?.getChildAt(0) as? AdView

    // Job: a screen (the language screen) asks for a rectangle banner and the ad shows in its container.
    @Test
    fun rectangleBannerAppearsInItsContainer() {
        val screen = Robolectric.buildActivity(com.application.appsrc.activity.LanguageActivity::class.java).setup().get()
        EngineTestSupport.idle()
        // The first child of the view with that resource id is taken as the banner container.
        val container = screen.findViewById<ViewGroup>(2131361915).getChildAt(0)
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals("standin/banner-rectangle", adIn(container)!!.adUnitId)
    }

    @Test
    fun failingProviderHandsOnToTheNext() {
        // Providers are tried in list order: the first fails and the second has an empty id, so
        // the third unit's AdView must fill the container.
        Slave.RECTANGLE_BANNER_providers = EngineTestSupport.providers(
            "Facebook_Banner_Rectangle" to "fb-1", "ApplovinMax_Mediation_Banner_Rect" to "", "Admob_Banner_Rectangle" to "third")
        val container = AHandler.getInstance().getBannerRectangle(activity, "History")
        EngineTestSupport.idle()
        assertEquals("third", adIn(container)!!.adUnitId)
    }

    @Test
    fun purchasedUserGetsNoAdsAndGoesOnAtOnce() {
        // One subscription flag is enough: the header banner is hidden and left empty, no dialog
        // opens, and the close listener fires without any ad.
        Slave.IS_YEARLY = true
        val header = AHandler.getInstance().getBannerHeader(activity, "Main")
        var closed = false
        AHandler.getInstance().handle_launch_For_FullAds(activity, "Launch", AppFullAdsCloseListner { closed = true })
        EngineTestSupport.idle()
        assertTrue(closed)
        assertEquals(View.GONE, header.visibility)
        assertEquals(0, (header as ViewGroup).childCount)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }

    // Job: the launch ad loads, shows full screen, and its close lets the launch go on.
    @Test
    fun launchAdShowsAndItsCloseContinuesTheLaunch() {
        var closed = false
        AHandler.getInstance().handle_launch_For_FullAds(activity, "Launch", AppFullAdsCloseListner { closed = true })
        EngineTestSupport.idle()
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        assertFalse(closed)
        ad.dismiss()
        EngineTestSupport.idle()
        assertTrue(closed)
    }

    // Job: every FULL_ADS_nevigation-th (here 3rd) screen change shows the preloaded full-screen ad.
    @Test
    fun navigationShowsTheFullAdEveryThirdTime() {
        // Runs before any showFullAds call, so the ad is loaded by the time the third call asks to
        // show it.
        AHandler.getInstance().v2CallonAppLaunch(activity, "Main")
        EngineTestSupport.idle()
        repeat(2) { AHandler.getInstance().showFullAds(activity, "PAGE_", "next", false) }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        AHandler.getInstance().showFullAds(activity, "PAGE_", "next", false)
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first.isShowing)
        first.dismiss()
        EngineTestSupport.idle()
        // After a dismissal the count starts over, so three more calls are needed; the new dialog
        // is told apart from the first by identity.
        repeat(3) { AHandler.getInstance().showFullAds(activity, "PAGE_", "next", false) }
        assertTrue(ShadowDialog.getLatestDialog() !== first && ShadowDialog.getLatestDialog().isShowing)
    }

    // Job: coming back from the background shows the app-open ad on the resumed screen.
    @Test
    fun returnFromBackgroundShowsTheAppOpenAd() {
        engine.app.openads.AppOpenAdsHandler.fromActivity = true // other tests' outside links clear it
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        EngineTestSupport.startEngine(controller.get())
        // A pause-resume round trip and a stop put the app in the background; idling one second
        // lets deferred work run, and no ad may show yet.
        controller.pause().resume().pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        // Only the start and resume after the stop count as a return, and that is when the
        // app-open dialog must appear.
        controller.start().resume()
        EngineTestSupport.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
