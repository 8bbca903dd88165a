/*
 * Tests the history screens of a started MainActivity on pictures written into AI_IMAGES and
 * inserted as Room rows with two different times, types and colours. The list is driven through
 * its sort and filter sheets, selection, sharing and deletion. The detail screen is checked for
 * its shown fields, watermark, gallery save, FileProvider share and reuse in the text generator.
 * Pictures are compared pixel by pixel at fixed points to tell watermarked copies from originals.
 * @After resets the engine flags, FileProvider's static cache and the database singleton, because
 * all of them outlive a test.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesDatabase
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoData
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Slave
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** History: the saved pictures listed from Room, filter and sort, select, delete, share; the detail and its reuse. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * A field initialiser, so each test instance starts its own activity; the controller is kept
     * so one test can recreate the activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    /**
     * var because recreating replaces the activity with a new instance.
     */
    private var activity = controller.get()

    @After
    fun tearDown() {
        // One test sets IS_PRO to true; resetting it keeps later tests on the non-buyer path.
        Slave.IS_PRO = false
        AppOpenAdsHandler.fromActivity = true // sharing clears it for the return from the chooser
        // FileProvider keeps its roots in a static cache; each test has its own data directory
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        ImagesDatabase.INSTANCE?.close()
        // Closing and clearing the singleton gives the next test a fresh database.
        ImagesDatabase.INSTANCE = null
    }

    /**
     * Gives up silently after 300 tries; callers follow it with an assertion that fails if the
     * condition never held.
     */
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

    /**
     * The red picture saved at time 1000 and the blue one at 2000 must be listed blue first, so
     * the list starts newest first.
     */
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
        // Exact measure specs give the list a full 1080 by 2400 size, so its first rows have view
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
    }

    @Test
    fun historyListsFiltersSortsSelectsAndDeletes() {
        val history = openHistory()
        // Newest first here, so the first path is the blue one and the second the red one.
        val (new, old) = history.adapter.items.map { it.imagePath }
        val view = history.requireView()

        // Sort oldest first, then filter to one type, through the bottom sheet
        view.findViewById<View>(R.id.sort_text).performClick()
        // Sheet row 1 orders oldest first, as the next assert shows.
        pick(history, 1)
        assertEquals(listOf(old, new), history.adapter.items.map { it.imagePath })
        view.findViewById<View>(R.id.filter_text).performClick()
        // Sheet row 4 leaves only the Age Changer picture, which is the older one.
        pick(history, 4)
        assertEquals(listOf(old), history.adapter.items.map { it.imagePath })
        view.findViewById<View>(R.id.filter_text).performClick()
        // Sheet row 0 clears the filter, so both pictures are back for selection.
        pick(history, 0)

        // Long press starts selection, select all, toggle one off, delete the rest after confirming
        val list = view.findViewById<RecyclerView>(R.id.history_recycler)
        layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertTrue(history.adapter.selectionMode)
        // Back ends the selection and stays on the list; a long press starts it again
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(history.adapter.selectionMode)
        assertTrue(shown() === history)
        layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertTrue(view.findViewById<View>(R.id.selection_bar).isShown)
        view.findViewById<View>(R.id.select_text).performClick()
        // select_text checks every picture in the list.
        assertEquals(2, history.adapter.items.count { it.isSelected })
        // Share the selection: the free choice sends both pictures watermarked
        view.findViewById<View>(R.id.share_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // btn_premium is the free choice, which shares watermarked copies.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_premium).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        // ACTION_SEND_MULTIPLE carries one URI for each selected picture.
        assertEquals(2, send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
        // Sorting keeps the checks; a picture unchecked then stays unchecked through the next sort
        view.findViewById<View>(R.id.sort_text).performClick()
        pick(history, 1)
        layout(list)
        // With oldest first, position 0 is the older picture, so unchecking it leaves only the
        // newer one selected.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.toggle_select).performClick()
        assertEquals(listOf(new), history.adapter.items.filter { it.isSelected }.map { it.imagePath })
        view.findViewById<View>(R.id.sort_text).performClick()
        pick(history, 0)
        // Sheet row 0 restores newest first, and the newer picture is still the only one checked.
        assertEquals(listOf(new), history.adapter.items.filter { it.isSelected }.map { it.imagePath })
        view.findViewById<View>(R.id.delete_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation is the last child fragment the history screen added; btn_delete
        // confirms it.
        history.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.btn_delete).performClick()
        idleUntil { runBlocking { activity.imagesViewModel.getAll() }.size == 1 }
        // Deleting removes the file from disk as well as its row.
        assertFalse(File(new).exists())
        assertEquals(listOf(old), runBlocking { activity.imagesViewModel.getAll() }.map { it.imgPath })
        idleUntil { history.adapter.items.size == 1 }
        assertEquals(listOf(old), history.adapter.items.map { it.imagePath })
        // Left while selecting and come back to, the list's back leaves it again
        layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // Navigating to the same destination pushes a second history screen; popping returns to
        // this one.
        activity.navController!!.navigate(R.id.nav_my_folder)
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController!!.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() === history)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // One back press now leaves the history screen, so the selection begun before leaving does
        // not take that press.
        assertTrue(shown() !== history)
    }

    @Test
    fun theDeleteDialogAndTheSortSheetCloseWhenTheScreenIsRebuilt() {
        val history = openHistory()
        val list = history.requireView().findViewById<RecyclerView>(R.id.history_recycler)
        layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        history.requireView().findViewById<View>(R.id.delete_text).performClick()
        // Both the delete dialog and the sort sheet are opened, giving two child fragments before
        // the rebuild.
        history.requireView().findViewById<View>(R.id.sort_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, history.childFragmentManager.fragments.size)
        activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The rebuilt history screen has no child fragments, so neither the dialog nor the sheet
        // came back.
        assertEquals(emptyList<Any>(), (shown() as HistoryFragment).childFragmentManager.fragments)
    }

    /** Opens the newest picture's detail from the list, as a tap does, once its record is shown. */
    private fun openDetail(): HistoryImagePreviewFragment {
        val history = openHistory()
        val list = history.requireView().findViewById<RecyclerView>(R.id.history_recycler)
        layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog()?.dismiss() // the ad stand-in's full-screen placeholder
        val detail = shown() as HistoryImagePreviewFragment
        // A non-empty prompt text marks the detail as having loaded its row.
        idleUntil { detail.requireView().findViewById<TextView>(R.id.prompt_text).text.isNotEmpty() }
        return detail
    }

    /**
     * Copies all pixels row by row, with the stride equal to the width, so two pictures can be
     * compared whole with contentEquals.
     */
    private fun pixels(bitmap: Bitmap) = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }

    /** The watermark sits 120 px from the right and 140 px above the bottom edge. */
    private fun watermarkPixel(bitmap: Bitmap) = bitmap.getPixel(bitmap.width - 150, bitmap.height - 150)

    @Test
    fun detailShowsThePictureWatermarkedWithItsPromptAndDeletes() {
        val detail = openDetail()
        val view = detail.requireView()
        val path = detail.imagePath!!
        assertEquals("a new.png", view.findViewById<TextView>(R.id.prompt_text).text)
        assertEquals("1:1", view.findViewById<TextView>(R.id.ratio_text).text)
        assertEquals("SD", view.findViewById<TextView>(R.id.guidance_text).text)
        assertEquals("blurry", view.findViewById<TextView>(R.id.negative_prompt_text).text)
        idleUntil { view.findViewById<ImageView>(R.id.photo_view).drawable != null }
        val shownPicture = (view.findViewById<ImageView>(R.id.photo_view).drawable as BitmapDrawable).bitmap
        // The corner keeps the saved blue while the sampled pixel differs, so the shown picture is
        // the saved one with a watermark added.
        assertEquals(Color.BLUE, shownPicture.getPixel(10, 10))
        assertNotEquals(Color.BLUE, watermarkPixel(shownPicture))

        view.findViewById<View>(R.id.back_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // back_button brings up a dialog among the detail's child fragments; its btn_delete
        // removes the picture and returns to the list.
        detail.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.btn_delete).performClick()
        idleUntil { shown() is HistoryFragment }
        assertFalse(File(path).exists())
        // One of the two rows is left after the delete.
        assertEquals(1, runBlocking { activity.imagesViewModel.getAll() }.size)
    }

    /** Saves through the detail's save button and returns the picture the gallery now holds. */
    private fun saveToGallery(detail: HistoryImagePreviewFragment, choose: (Dialog) -> Unit): Bitmap {
        ShadowToast.reset()
        detail.requireView().findViewById<View>(R.id.toolbar_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // For buyers the lambda does nothing, so whatever dialog getLatestDialog returns is left
        // alone.
        ShadowDialog.getLatestDialog()?.let(choose)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.id_saved), ShadowToast.getTextOfLatestToast())
        val gallery = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val id = activity.contentResolver.query(gallery, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH), null, null, null)!!.use {
            // moveToLast takes the most recently inserted gallery row, which is this save.
            assertTrue(it.moveToLast())
            assertEquals("Pictures/AI Future/", it.getString(1))
            it.getLong(0)
        }
        return activity.contentResolver.openInputStream(ContentUris.withAppendedId(gallery, id))!!.use { BitmapFactory.decodeStream(it) }
    }

    @Test
    fun savesToTheGalleryWatermarkedForFreeUsersAndPlainForBuyers() {
        val detail = openDetail()
        val original = BitmapFactory.decodeFile(detail.imagePath)
        val free = saveToGallery(detail) { it.findViewById<View>(R.id.btn_premium).performClick() }
        // The corner matches the original while the sampled pixel differs, so the free save
        // carries the watermark.
        assertEquals(original.getPixel(10, 10), free.getPixel(10, 10))
        assertNotEquals(watermarkPixel(original), watermarkPixel(free))

        Slave.IS_PRO = true
        val bought = saveToGallery(detail) { }
        // A buyer's gallery copy is pixel-identical to the file in AI_IMAGES.
        assertTrue(pixels(original).contentEquals(pixels(bought)))
    }

    @Test
    fun sharesThroughTheFileProviderAsAStream() {
        val detail = openDetail()
        detail.requireView().findViewById<View>(R.id.share_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_premium).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        // The URI's authority is the package name plus ".provider", and its first segment is
        // "cache", so the last segment names the copy inside cacheDir.
        assertEquals(activity.packageName + ".provider", stream.authority)
        assertEquals("cache", stream.pathSegments[0])
        val shared = BitmapFactory.decodeFile(File(activity.cacheDir, stream.lastPathSegment!!).path)
        // The shared copy is watermarked, unlike the saved original.
        assertNotEquals(watermarkPixel(BitmapFactory.decodeFile(detail.imagePath)), watermarkPixel(shared))
    }

    @Test
    fun reuseOpensTheTextGeneratorWithTheSavedRequest() {
        val detail = openDetail()
        detail.requireView().findViewById<View>(R.id.reuse_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val generator = shown() as TextToImageFragment
        // The generator opens flagged as coming from history and filled from the row: prompt,
        // negative prompt "blurry", 30 steps, style tech_baby and group 1.
        assertTrue(generator.isFromHistory)
        assertEquals("a new.png", generator.binding!!.inputField.text.toString())
        assertEquals("blurry" to 30, generator.negativePrompt to generator.steps)
        assertEquals("tech_baby" to 1, generator.styleName to generator.styleGroupId)
    }

    private fun pick(history: HistoryFragment, row: Int) {
        // Idles so the sheet has attached, then uses the last child fragment as the sheet and lays
        // out its rows so the requested row has a view holder.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = history.childFragmentManager.fragments.last()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.rv_filter)
        layout(rows)
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Idles after the click so the list reflects the choice before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
