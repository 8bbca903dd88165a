/*
 * Exercises the rewarded-video prompt that RewardedUtils shows in front of a locked feature, and
 * counts its outcomes through the callback. Before each test the engine is started, every
 * subscription flag is cleared and the rewarded settings in Slave are overwritten. As a result,
 * all tests share a daily limit of 2 and a single rewarded provider. Tests open the prompt with
 * prompt(), click views found by promptView(), and idle the main looper so the ad and its
 * callbacks run.
 */
package engine.app

import android.app.Application
import android.view.View
import com.google.android.gms.ads.rewarded.RewardedAd
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardedUtilsTest {
    private val activity = EngineTestSupport.activity()
    private val prefs = GCMPreferences(activity)
    private var granted = 0
    private var declined = 0
    /**
     * granted counts onFeatureAccess calls and declined counts onCrossAccess calls; the tests
     * assert on these two counts.
     */
    private val callback = object : RewardedUtils.RewardedContinueCallback {
        override fun onFeatureAccess() { granted++ }
        override fun onCrossAccess() { declined++ }
    }

    @Before
    fun config() {
        // Runs before the overrides below, because startEngine reparses the bundled config into
        // Slave and would replace them.
        EngineTestSupport.startEngine(activity)
        EngineTestSupport.unpaid()
        Slave.REWARDED_VIDEO_status = "true"
        Slave.REWARDED_VIDEO_freeusecount = "R#3#0"
        Slave.REWARDED_VIDEO_perdaylimit = "2"
        Slave.REWARDED_VIDEO_start_date = "0"
        Slave.REWARDED_VIDEO_nevigation = "1"
        Slave.REWARDED_VIDEO_providers = EngineTestSupport.providers("Admob_Rewarded" to "standin/rewarded")
    }

    private fun prompt(feature: String) = RewardedUtils(activity)
        .showRewardedAndContinuePrompt(feature, "Unlock", android.R.drawable.ic_lock_lock, false, callback)

    /**
     * Searches only the most recent dialog, which after the ad opens is the ad's own dialog rather
     * than the prompt.
     */
    private fun promptView(id: Int): View = ShadowDialog.getLatestDialog().findViewById<View>(id)!!

    // Job: the prompt shows, the watched ad unlocks the feature and counts for today.
    @Test
    fun watchedRewardedAdUnlocksAndCountsPerDay() {
        prompt("REWARDED_FEATURE_1")
        val dialog = ShadowDialog.getLatestDialog()
        promptView(R.id.rewarded).performClick()
        EngineTestSupport.idle()
        // Advancing the clock by the full watch time earns the reward before the ad is closed; the
        // next test closes the ad without this step and gets nothing.
        ShadowLooper.idleMainLooper(RewardedAd.WATCH_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS)
        ShadowDialog.getLatestDialog().dismiss()
        EngineTestSupport.idle()
        assertEquals(1, granted)
        assertEquals(1, prefs.lastPerDayCount)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun adClosedEarlyOrPromptClosedLeavesTheFeatureLocked() {
        prompt("REWARDED_FEATURE_1")
        val dialog = ShadowDialog.getLatestDialog()
        promptView(R.id.rewarded).performClick()
        EngineTestSupport.idle()
        ShadowDialog.getLatestDialog().dismiss()
        EngineTestSupport.idle()
        dialog.findViewById<View>(R.id.close).performClick()
        assertEquals(0, granted)
        assertEquals(1, declined)
        assertEquals(0, prefs.lastPerDayCount)
    }

    @Test
    fun dailyLimitHidesTheAdButton() {
        // A count equal to the daily limit of 2 hides the watch-ad button.
        prefs.setLastPerDayCount(2)
        prompt("REWARDED_FEATURE_1")
        assertEquals(View.GONE, promptView(R.id.rewarded).visibility)
    }

    @Test
    fun countedFeatureUsesRunOutAndDirectLockHolds() {
        // Three direct unlocks of REWARDED_FEATURE_2 use up its allowance, so the fourth prompt
        // hides remove_feature.
        repeat(3) {
            prompt("REWARDED_FEATURE_2")
            promptView(R.id.remove_feature).performClick()
        }
        prompt("REWARDED_FEATURE_2")
        assertEquals(View.GONE, promptView(R.id.remove_feature).visibility)
        assertEquals(3, granted)
        assertTrue(RewardedUtils(activity).isDirectLock("REWARDED_FEATURE_3", activity))
        // With a subscription flag set, the direct lock lifts and the next prompt grants access at
        // once, which makes granted 4.
        Slave.IS_PRO = true
        assertFalse(RewardedUtils(activity).isDirectLock("REWARDED_FEATURE_3", activity))
        prompt("REWARDED_FEATURE_1")
        assertEquals(4, granted)
    }

    @Test
    fun billingOptionOpensTheBillingPage() {
        prompt("REWARDED_FEATURE_1")
        promptView(R.id.remove_ads).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("engine.app.inapp.BillingListActivitytheme1", started.component!!.className)
        assertEquals("REWARDED_PROMPT", started.getStringExtra("Billing_PageId"))
    }
}
