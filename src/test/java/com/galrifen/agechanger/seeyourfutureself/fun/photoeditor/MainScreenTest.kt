package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import app.holder.DelayedUiTask
import app.holder.PagerViewHolder
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.StylePrompts
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.exitapp.ExitAdsType2Activity
import engine.app.fcm.GCMPreferences
import java.io.File
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import standin.backend.GenerationBackend
import android.os.Looper
import android.view.View
import app.language.languageList
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments.MainFragment
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.hepler.DesignPrefs
import com.google.android.material.appbar.MaterialToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The main screen: MainActivity with its drawer, MainFragment's grid and cards, deep links, back. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<MainActivity>>()
    private val controller get() = controllers.lastOrNull()

    /** The screens the main screen opens belong to other work: a blank fragment stands for each. */
    private fun start(intent: Intent? = null): MainActivity {
        val c = Robolectric.buildActivity(MainActivity::class.java, intent)
        c.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.startsWith(MainFragment::class.java.`package`!!.name) && className != MainFragment::class.java.name) Fragment()
                else super.instantiate(classLoader, className)
        }
        controllers += c
        c.setup()
        shadowOf(Looper.getMainLooper()).idle()
        return c.get()
    }

    @After
    fun stopSliders() {
        controllers.forEach { mainFragment(it)?.trendingAdapter?.sliderTimer?.cancel() }
    }

    private fun mainFragment(c: ActivityController<MainActivity>? = controller): MainFragment? {
        val host = c?.get()?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment_activity_menu_drawer) as NavHostFragment?
        return host?.childFragmentManager?.fragments?.firstOrNull { it is MainFragment } as MainFragment?
    }

    private fun MainActivity.destination() = navController!!.currentBackStackEntry!!

    private fun grid(): RecyclerView = mainFragment()!!.requireView().findViewById<RecyclerView>(2131362872)

    /** The trending grid's row at [position], scrolled to and laid out. */
    private fun row(position: Int): RecyclerView.ViewHolder {
        val grid = grid()
        grid.scrollToPosition(position)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 2400)
        return grid.findViewHolderForAdapterPosition(position)!!
    }

    private fun clickInGrid(position: Int, id: Int) {
        row(position).itemView.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [done] holds (work on other threads posts back to it). */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun back(activity: MainActivity) {
        activity.navController!!.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensWithTheDrawerOnTheTrendingGridWithAdRows() {
        val activity = start()
        assertEquals(R.id.HomeFragment, activity.destination().destination.id)
        assertTrue(activity.findViewById<View>(R.id.drawer_layout) is DrawerLayout)
        val adapter = grid().adapter!!
        // 45 trends, an ad row after the 5th and then after every 8th: 6 ads
        assertEquals(51, adapter.itemCount)
        assertEquals(4, adapter.getItemViewType(0))
        assertEquals(listOf(5, 14, 23), (0 until 24).filter { adapter.getItemViewType(it) == 2 })
        // a trend card: its label in the button slot, the rewarded tick hidden while the feature is open
        val card = row(7).itemView
        assertEquals(app.getString(2132017899), card.findViewById<android.widget.TextView>(R.id.tv_button).text)
        assertEquals(View.GONE, card.findViewById<View>(R.id.iv_tick).visibility)
    }

    @Test
    fun trendsCardsAndButtonsOpenTheirScreens() {
        val activity = start()
        // a text trend opens text to image with its style
        clickInGrid(7, R.id.item_layout)
        assertEquals(R.id.textToImageFragment, activity.destination().destination.id)
        assertEquals("tech_trend_water_painting", activity.destination().arguments!!.getString("styleName"))
        back(activity)
        // an image trend opens the image picker with its style selected
        clickInGrid(1, R.id.item_layout)
        assertEquals(R.id.imageSelectionPage, activity.destination().destination.id)
        assertEquals("tech_baby" to 1, activity.getSelectionViewModel().pairLiveData.value)
        back(activity)
        // pager cards: an age opens the style list, a tool the sticker list
        clickInGrid(0, 2131361928)
        assertEquals(R.id.uploadsFragment, activity.destination().destination.id)
        assertEquals("AGE_CHANGER", activity.destination().arguments!!.getString("style_list_type"))
        assertEquals("senior_age_adult" to 3, activity.getSelectionViewModel().pairLiveData.value)
        back(activity)
        clickInGrid(0, 2131361931)
        assertEquals(R.id.navigateStlFragment, activity.destination().destination.id)
        assertEquals("STICKER", activity.destination().arguments!!.getString("selectedType"))
        back(activity)
        // the pro button opens the remove-ads page, the recent icon the history
        mainFragment()!!.requireView().findViewById<View>(2131362393).performClick()
        val billing = shadowOf(activity).nextStartedActivity
        assertEquals("engine.app.inapp.BillingListActivitytheme1", billing.component!!.className)
        assertEquals("Dashboard", billing.getStringExtra("Billing_PageId"))
        mainFragment()!!.requireView().findViewById<View>(2131362413).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_my_folder, activity.destination().destination.id)
    }

    @Test
    fun drawerOpensFromTheToolbarAndItsItemsDoWhatTheySay() {
        DesignPrefs(app).setNewSaveFlag(true)
        engine.app.fcm.GCMPreferences(app).setLanguage(2)
        val activity = start()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        val recent = mainFragment()!!.requireView().findViewById<android.widget.ImageView>(2131362413)
        assertEquals(R.drawable.iv_main_recent_to_blue, shadowOf(recent.drawable).createdFromResId)
        val toolbar = mainFragment()!!.requireView().findViewById<MaterialToolbar>(2131363109)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // nothing draws under Robolectric: run the drawer's slide frame by frame
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); drawer.computeScroll() }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(languageList(app)[2].countyName, activity.findViewById<android.widget.TextView>(R.id.detail_text).text)

        activity.findViewById<View>(R.id.header_text).performClick()
        assertEquals("com.application.appsrc.activity.LanguageActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.caption_text).performClick()
        assertEquals("engine.app.ui.AboutUsActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.title_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_my_folder, activity.destination().destination.id)
        assertEquals(false, DesignPrefs(app).prefs.getBoolean("isNewSaveTrue", true))
        activity.findViewById<View>(R.id.pager_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.HomeFragment, activity.destination().destination.id)
    }

    @Test
    fun promoCardsShowTheVideoDialogAndThePagerAdvancesByItself() {
        start()
        val view = mainFragment()!!.requireView()
        assertTrue(view.findViewById<View>(2131362896).isShown)
        view.findViewById<View>(2131362246).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<View>(R.id.video_view) is android.widget.VideoView)

        val holder = row(0) as PagerViewHolder
        val pager = holder.binding.pagerView as ViewPager2
        // the slider's first tick arms it, each later one turns the page, the last page wraps to the first
        holder.owner.sliderTimer!!.cancel()
        holder.owner.sliderPaused = false
        val tick = DelayedUiTask(holder, holder.owner)
        tick.run()
        tick.run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        tick.run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun deepLinksOpenTheScreenTheyName() {
        fun link(value: String, destination: Int): Bundle {
            val activity = start(Intent(app, MainActivity::class.java).putExtra("click_value", value))
            waitFor { activity.navController!!.currentDestination!!.id == destination }
            return activity.destination().arguments ?: Bundle()
        }
        val sticker = link("DL_HAUNTED_STKR", R.id.nav_style_list)
        assertEquals("STICKER", sticker.getString("selectedType"))
        assertEquals("tech_sticker_haunted", sticker.getString("selectedStyleName"))
        assertEquals(3, sticker.getInt("styleGroupId"))
        assertEquals("AGE_CHANGER", link("ELDERLY", R.id.uploadsFragment).getString("style_list_type"))
        assertEquals("tech_elderly" to 0, controller!!.get().getSelectionViewModel().pairLiveData.value)
        assertEquals("TEXT_TO_IMG", link("DL_TEXT_TO_IMG", R.id.textToImageFragment).getString("style_list_type"))
        link("DL_HISTORY", R.id.nav_my_folder)
    }

    @Test
    fun startUpAnswersTheUpdateCheckWipesTempImagesFetchesPromptsAndHidesTheKeyboard() {
        File(app.cacheDir, "temp_images").apply { mkdirs() }.resolve("old.jpg").writeText("x")
        GenerationBackend.start()
        try {
            val activity = start()
            waitFor { StylePrompts.prompts.firstOrNull() == "a lantern festival over a river at dusk" }
            assertFalse(File(app.cacheDir, "temp_images").exists())
            // the update stand-in answers "no update": the launch goes on through v2CallonAppLaunch
            assertEquals(MainActivity::class.java.name, GCMPreferences(app).dashboardName)

            val field = EditText(activity)
            (mainFragment()!!.requireView() as ViewGroup).addView(field, ViewGroup.LayoutParams(200, 100))
            shadowOf(Looper.getMainLooper()).idle()
            field.requestFocus()
            shadowOf(activity).setCurrentFocus(field)
            val keyboard = activity.getSystemService(InputMethodManager::class.java)
            keyboard.showSoftInput(field, 0)
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 400f, 0))
            assertFalse(shadowOf(keyboard).isSoftInputVisible)
        } finally {
            GenerationBackend.stop()
        }
    }

    @Test
    fun backOnTheMainScreenShowsTheExitSheet() {
        val activity = start()
        activity.onBackPressedDispatcher.onBackPressed()
        val exit = shadowOf(activity).nextStartedActivity
        assertEquals(ExitAdsType2Activity::class.java.name, exit.component!!.className)
        assertEquals("exit_type_2", exit.getStringExtra(EngineAnalyticsConstant.ExitPageType))
        assertFalse(activity.isFinishing)
    }
}
