/*
 * Runs the launch flow under Robolectric. Each step starts the activity named by the previous
 * activity's started intent and then checks where it goes: splash consent, the launch router,
 * three tutorial pages with an ad page between, the language screen, the billing page, and
 * MainActivity. The Slave static switches pick the route. Robolectric does not reset them between
 * tests, so @After restores the two the tests change. Looper idling with simulated time lets
 * delayed steps and ad dialogs appear before the next check.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.application.appsrc.activity.LanguageActivity
import com.application.tutorial.activity.TransAdsLoading
import com.application.tutorial.activity.TutorialActivityTutorial
import com.application.tutorial.activity.TutorialActivityTutorial2
import com.application.tutorial.activity.TutorialActivityTutorial3
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.SplashActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.engine.TransLaunchFullAdsActivity
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The app's start: splash, launch router, tutorial and language screens. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric builds a fresh application for each test, so these preferences start empty in
     * every test.
     */
    private val prefs = GCMPreferences(app)

    @After
    fun reset() {
        Slave.IS_PRO = false
        Slave.INAPP_LAUNCH_BILLING_PAGE = "false"
    }

    /**
     * Builds the activity named in a captured intent and runs it through resume. The unchecked
     * cast trusts the caller's T, so a wrong T fails with ClassCastException at the call site.
     */
    private fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Each call takes the next intent off the activity's queue of started intents, so two calls on
     * the router return two successive launches. It returns null when nothing was started.
     */
    private fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    /** The ad stand-in shows a full-screen placeholder until it is closed. */
    private fun closeAd() {
        ShadowDialog.getLatestDialog().dismiss()
        // Idling after the dismissal lets the work posted on closing run, such as starting the
        // next screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun returningUser() {
        prefs.setFirstTime(false)
        // Marks the user as not first-time in both stored forms, the boolean and the string.
        prefs.firsttimeString = "false"
    }

    @Test
    fun firstLaunchAsksForConsentBeforeStarting() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Ten simulated seconds let the splash's delayed steps run until its start button is
        // shown.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val start = splash.findViewById<View>(R.id.titleView)
        assertTrue(start.isShown)
        // The consent line carries exactly two links, in this order: privacy, then terms.
        assertEquals(listOf("https://www.example.com/privacy", "https://www.example.com/terms"),
            splash.findViewById<android.widget.TextView>(R.id.txt_privacy_policy).urls.map { it.url })

        start.performClick()
        assertEquals("Please Agree with Terms & conditions.", ShadowToast.getTextOfLatestToast())
        // Without the consent tick, the start button shows a toast and starts nothing.
        assertNull(shadowOf(splash).nextStartedActivity)

        splash.findViewById<CheckBox>(R.id.checkPrivacy).isChecked = true
        start.performClick()
        val router = next(splash)
        assertEquals(TransLaunchFullAdsActivity::class.java.name, router.component!!.className)
        assertEquals("Launch", router.getStringExtra("full_ads_type"))
        assertTrue(splash.isFinishing)
        // Once consent is given, the splash finishes after starting the router with "Launch" and
        // clears the first-time flag.
        assertFalse(prefs.isFirsttime)
    }

    @Test
    fun returningLaunchMovesOnByItselfAndBuyersGoStraightToMain() {
        returningUser()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(TransLaunchFullAdsActivity::class.java.name, next(splash).component!!.className)

        Slave.IS_PRO = true
        // With IS_PRO set, the splash skips the router and opens MainActivity directly.
        val buyer = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, next(buyer).component!!.className)
    }

    @Test
    fun routerRunsTheTutorialThenLanguageThenMain() {
        returningUser()
        prefs.setFromSplash(true)
        Slave.LARGE_BANNER_OCCURANCE = "1"
        val router = Robolectric.buildActivity(TransLaunchFullAdsActivity::class.java,
            Intent(app, TransLaunchFullAdsActivity::class.java).putExtra("full_ads_type", "Launch")).setup().get()

        val page1 = start<TutorialActivityTutorial>(next(router))
        // Each tutorial page's next button has the same raw id.
        page1.findViewById<View>(2131362105).performClick()
        val page2 = start<TutorialActivityTutorial2>(next(page1))
        page2.findViewById<View>(2131362105).performClick()
        val adPage = start<TransAdsLoading>(next(page2))
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        closeAd()
        val page3 = start<TutorialActivityTutorial3>(next(adPage))
        page3.findViewById<View>(2131362105).performClick()
        // After the last page, the router (not page 3) starts the next screen. This matches
        // AppBroadcastReceiver, which opens the language screen while isLanguage is false.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, prefs.getRemainingTutorialPage())

        // first run: the language screen, then (no billing page in the bundled config) the launch ad
        val language = next(router)
        assertEquals(LanguageActivity::class.java.name, language.component!!.className)
        assertTrue(language.getBooleanExtra("come_from", false))
        // Feeding RESULT_OK back to the router makes it go on to the launch ad. Closing that ad
        // leads to MainActivity and finishes the router.
        shadowOf(router).receiveResult(language, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        closeAd()
        assertEquals(MainActivity::class.java.name, next(router).component!!.className)
        assertTrue(router.isFinishing)
    }

    @Test
    fun routerShowsTheBillingPageWhenTheEngineAsksForIt() {
        returningUser()
        prefs.setLanguage(true)
        Slave.LARGE_BANNER_OCCURANCE = "0"
        Slave.INAPP_LAUNCH_BILLING_PAGE = "true"
        val router = Robolectric.buildActivity(TransLaunchFullAdsActivity::class.java,
            Intent(app, TransLaunchFullAdsActivity::class.java).putExtra("full_ads_type", "Launch")).setup().get()
        // With the language already chosen and LARGE_BANNER_OCCURANCE at "0", the router's first
        // launch is the billing page, with no tutorial first.
        val billing = next(router)
        assertEquals("engine.app.inapp.BillingListActivitytheme1", billing.component!!.className)
        // Leaving the billing page without buying still continues through the launch ad to
        // MainActivity.
        shadowOf(router).receiveResult(billing, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        closeAd()
        assertEquals(MainActivity::class.java.name, next(router).component!!.className)
    }

    @Test
    fun languageChoiceIsAppliedAndSaved() {
        val intent = Intent(app, LanguageActivity::class.java).putExtra("come_from", true)
        val controller = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup()
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(2131362529)
        // The list is measured and laid out by hand because view holders exist only for laid-out
        // rows. Without this, findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        assertEquals(10, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        screen.findViewById<View>(2131362089).performClick()

        // Row 2 is Spanish. The choice is applied as the app-wide locale and stored as index 2.
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals(2, prefs.getLanguage())
        assertTrue(prefs.isLanguage())
        // RESULT_OK is what the router waits for before it goes on (see
        // routerRunsTheTutorialThenLanguageThenMain).
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backOnFirstRunLeavesTheApp() {
        val intent = Intent(app, LanguageActivity::class.java).putExtra("come_from", true)
        val screen = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        // Back finishes the screen but leaves the language unset.
        assertFalse(prefs.isLanguage())
    }
}
