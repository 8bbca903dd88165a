/*
 * Drives both in-app purchase page themes from a config parsed out of an inline JSON string, and
 * checks plan lists, timers and the purchase path. config() sets the settings and two plans.
 * page() then asks AHandler for the remove-ads prompt intent, asserts that it targets the expected
 * theme's activity, and builds that activity. idle() moves the main looper's clock forward by the
 * given milliseconds. Purchase state lives in static fields, so @After clears IS_YEARLY and
 * restores AppOpenAdsHandler.fromActivity for later tests.
 */
package engine.app.inapp

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import engine.app.R
import engine.app.adshandler.AHandler
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.DataHubHandler
import engine.app.server.v2.Slave
import org.junit.After
import org.junit.Before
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingPagesTest {
    private val app = RuntimeEnvironment.getApplication()

    // Robolectric creates no manifest providers, so Picasso gets its context here (the app: MainApplication).
    @Before
    fun picasso() {
        // Picasso refuses a second singleton and this step runs before every test, so runCatching
        // drops that error.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(app).build()) }
    }

    @After
    fun unpaid() {
        Slave.IS_YEARLY = false
        AppOpenAdsHandler.fromActivity = true
    }

    // The engine backend's answer: the page theme, its texts and timers, and two plans.
    private fun config(theme: String, settings: String = "") = DataHubHandler().parseMasterData(app, """{"settings":
        {"INAPP_PAGE_THEME":"$theme","INAPP_CONTINUE_BTN_TIMER":"2","INAPP_EXPERIMENT_STATUS":"false"$settings},
        "billing":[{"billing_type":"weekly","product_id":"weekly_plan","button_text":"Start weekly","product_price":"${'$'}1.99"},
        {"billing_type":"yearly","product_id":"yearly_plan","button_text":"Start yearly","product_price":"${'$'}19.99",
        "iap_trial_des":"Free for 3 days, then # a year"}]}""", null)

    private fun <T : Activity> page(cls: Class<T>): T {
        // The intent's target class follows INAPP_PAGE_THEME, so config() has to run before
        // page().
        val intent: Intent = AHandler.getInstance().getShowRemoveAdsPrompt(app, "true", "launch")
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    private fun row(list: RecyclerView, position: Int): View {
        // An unmeasured RecyclerView binds no rows; a 1000 by 3000 layout gives both plans room to
        // be bound.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    // Job: the launch paywall lists the plans, counts down to "continue with ads", buys through
    // the billing client, which answers cancelled: nothing is bought and the page stays.
    @Test
    fun theme1PlansCountdownAndCancelledPurchase() {
        config("1")
        val page = page(BillingListActivitytheme1::class.java)
        val plans = page.findViewById<RecyclerView>(R.id.exp_billing_plans_list)
        assertEquals(2, plans.adapter!!.itemCount)
        assertEquals("\$19.99 ", row(plans, 1).findViewById<TextView>(R.id.amount_text).text.toString())

        assertEquals(View.GONE, page.continueAdsText!!.visibility)
        // INAPP_CONTINUE_BTN_TIMER is 2, so by 3000 ms the countdown has ended: the continue text
        // shows and the timer layout is gone.
        idle(3000)
        assertEquals(View.VISIBLE, page.continueAdsText!!.visibility)
        assertEquals(View.GONE, page.timerLayout!!.visibility)

        row(plans, 1).findViewById<View>(R.id.rl_container).performClick()
        // Idling 200 ms lets whatever the selection queued run before the button and trial texts
        // are read.
        idle(200)
        assertEquals("Start yearly", page.subscribeButton!!.text.toString())
        // The # in iap_trial_des is replaced by the selected plan's price, $19.99.
        assertEquals("Free for 3 days, then \$19.99 a year", page.trialText!!.text.toString())

        page.subscribeButton!!.performClick()
        idle()
        assertTrue(page.purchaseAttempted)
        // The billing client answers with a dialog titled with the product id. Its negative button
        // reports a cancel, which clears purchaseAttempted and buys nothing.
        val sheet = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("yearly_plan", shadowOf(sheet).title.toString())
        sheet.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(page.purchaseAttempted)
        assertFalse(Slave.hasPurchased(page))
        assertFalse(page.isFinishing)

        page.manageView!!.performClick()
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(page).nextStartedActivity.dataString)
    }

    @Test
    fun theme2PriceTimerAndBuyersGate() {
        // 90,061,000 ms is 25 h 1 min 1 s; with the extra 500 ms, the time left is still above 25
        // hours when the page reads it, so the timer shows 25 HRS.
        val end = System.currentTimeMillis() + 90_061_000L + 500
        config("2", ""","INAPP_EXPERIMENT_STATUS":"true","INAPP_EXPERIMENT_TYPE":"price","INAPP_EXPERIMENT_ISTIMER":"true",
            "INAPP_EXPERIMENT_END_DATE":"$end"""")
        // A buyer of the yearly plan (set here, as a completed purchase would).
        Slave.IS_YEARLY = true
        val page = page(BillingListActivitytheme2::class.java)
        idle()
        assertEquals("25", page.findViewById<TextView>(R.id.benefitText1).text.toString())
        assertEquals("HRS", page.findViewById<TextView>(R.id.benefitText2).text.toString())

        val plans = page.findViewById<RecyclerView>(R.id.listSubscription)
        // Called only to measure and lay out the list, so the rows are bound before the button is
        // checked.
        row(plans, 1)
        val buy = page.findViewById<Button>(R.id.btnPurchase)
        // With IS_YEARLY set, the purchase button reads Subscribed and is disabled, and tapping a
        // plan only shows a toast.
        assertEquals("Subscribed", buy.text.toString())
        assertFalse(buy.isEnabled)
        row(plans, 0).findViewById<View>(R.id.rl_container).performClick()
        assertEquals("You are already a premium member", ShadowToast.getTextOfLatestToast())
    }
}
