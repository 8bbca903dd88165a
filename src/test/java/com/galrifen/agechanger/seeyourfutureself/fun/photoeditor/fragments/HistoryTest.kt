package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesDatabase
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoData
import engine.app.server.v2.Slave
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** History: the saved pictures listed from Room, filter and sort, select, delete, share; the detail. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun tearDown() {
        Slave.IS_PRO = false
        ImagesDatabase.INSTANCE?.close()
        ImagesDatabase.INSTANCE = null
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** A picture saved the way the result screen saves it: a file in AI_IMAGES and its row. */
    private fun save(name: String, type: String, time: Long, color: Int): String {
        val file = File(activity.getExternalFilesDir("AI_IMAGES"), name)
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.imagesViewModel.insertImage(
            ImagesInfoData(0, "test", "tech_baby", "a $name", "blurry", 1024, 1024, 0, 30, file.path, "1:1", type, "SD", time, 1)
        )
        return file.path
    }

    private fun shown() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_menu_drawer)
        as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun openHistory(): HistoryFragment {
        val old = save("old.png", "Age Changer", 1_000, Color.RED)
        val new = save("new.png", "Text to Image", 2_000, Color.BLUE)
        idleUntil { runBlocking { activity.imagesViewModel.getAll() }.size == 2 }
        activity.navController!!.navigate(R.id.nav_my_folder)
        shadowOf(Looper.getMainLooper()).idle()
        val history = shown() as HistoryFragment
        idleUntil { history.adapter.items.size == 2 }
        assertEquals(listOf(new, old), history.adapter.items.map { it.imagePath })
        return history
    }

    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
    }

    @Test
    fun historyListsFiltersSortsSelectsAndDeletes() {
        val history = openHistory()
        val (new, old) = history.adapter.items.map { it.imagePath }
        val view = history.requireView()

        // Sort oldest first, then filter to one type, through the bottom sheet
        view.findViewById<View>(R.id.sort_text).performClick()
        pick(history, 1)
        assertEquals(listOf(old, new), history.adapter.items.map { it.imagePath })
        view.findViewById<View>(R.id.filter_text).performClick()
        pick(history, 4)
        assertEquals(listOf(old), history.adapter.items.map { it.imagePath })
        view.findViewById<View>(R.id.filter_text).performClick()
        pick(history, 0)

        // Long press starts selection, select all, toggle one off, delete the rest after confirming
        val list = view.findViewById<RecyclerView>(R.id.history_recycler)
        layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertTrue(history.adapter.selectionMode)
        assertTrue(view.findViewById<View>(R.id.selection_bar).isShown)
        view.findViewById<View>(R.id.select_text).performClick()
        assertEquals(2, history.adapter.items.count { it.isSelected })
        layout(list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.toggle_select).performClick()
        assertEquals(listOf(new), history.adapter.items.filter { it.isSelected }.map { it.imagePath })
        view.findViewById<View>(R.id.delete_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        history.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.btn_delete).performClick()
        idleUntil { runBlocking { activity.imagesViewModel.getAll() }.size == 1 }
        assertFalse(File(new).exists())
        assertEquals(listOf(old), runBlocking { activity.imagesViewModel.getAll() }.map { it.imgPath })
        idleUntil { history.adapter.items.size == 1 }
        assertEquals(listOf(old), history.adapter.items.map { it.imagePath })
    }

    private fun pick(history: HistoryFragment, row: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = history.childFragmentManager.fragments.last()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.rv_filter)
        layout(rows)
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
