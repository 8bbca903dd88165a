package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen: MainActivity with its drawer and MainFragment. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private fun mainScreen(): Pair<MainActivity, MainFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_menu_drawer) as NavHostFragment
        return activity to host.childFragmentManager.primaryNavigationFragment as MainFragment
    }

    @Test
    fun opensOnTheTrendingGrid() {
        val (activity, main) = mainScreen()
        assertEquals(R.id.HomeFragment, activity.navController!!.currentDestination!!.id)
        val grid = main.requireView().findViewById<RecyclerView>(2131362872)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 2400)
        assertTrue(grid.adapter!!.itemCount > 40)
    }
}
