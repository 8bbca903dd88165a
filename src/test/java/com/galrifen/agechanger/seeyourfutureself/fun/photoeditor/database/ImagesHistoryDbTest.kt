/*
 * Checks the image history through ImagesInfoRequestViewModel and its repository's DAO on a Room
 * database. Inserts run through the view model asynchronously, so the test polls, idling the main
 * looper between reads, until the rows or the observed LiveData list reach the expected size. An
 * @After hook closes the process-wide ImagesDatabase.INSTANCE and clears it, so the next test
 * opens a fresh database.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database

import android.app.Application
import android.os.Looper
import app.di.SingletonComponentImpl
import app.di.ViewModelComponentImpl
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.MainApplication
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The history table as the screens use it: save a result, list newest first, open one by its
// path, delete by path.
@RunWith(RobolectricTestRunner::class)
class ImagesHistoryDbTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Built from the generated DI components without an activity, the same way the screens obtain
     * it.
     */
    private val viewModel = ViewModelComponentImpl((app as MainApplication).generatedComponent() as SingletonComponentImpl, null)
        .imagesInfoRequestViewModelProvider.get() as ImagesInfoRequestViewModel

    @After
    fun closeDatabase() {
        ImagesDatabase.INSTANCE?.close()
        // Clearing the singleton makes the next test open a new database instead of reusing this
        // closed one.
        ImagesDatabase.INSTANCE = null
    }

    /**
     * Only the path, time and design type vary between rows; every other field is fixed, with 0 as
     * the first constructor value.
     */
    private fun row(path: String, time: Long, type: String) =
        ImagesInfoData(0, "test", "tech_baby", "a dog", "null", 1024, 1024, 0, 30, path, "1:1", type, "SD", time, 1)

    // viewModelScope writes finish on Room's executor and resume on the main looper
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        // Unlike a throwing wait, this returns the last read after 200 tries, so the caller's
        // assertion reports the value that was actually seen.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value)) return value
            Thread.sleep(10)
        }
        return read()
    }

    @Test
    fun savedResultsListNewestFirstOpenByPathAndDelete() {
        viewModel.insertImage(row("/files/AI_IMAGES/old.png", 1_000, "Text to Image"))
        viewModel.insertImage(row("/files/AI_IMAGES/new.png", 2_000, "Age Changer"))
        // Waits until both inserts are readable, so the list below does not start from a
        // half-written table.
        await({ runBlocking { viewModel.getAll() } }) { it.size == 2 }

        val live = viewModel.loadAllImageInfo()
        // Room's LiveData only runs its query while it has an active observer, so an empty
        // observeForever is what makes live.value fill and update.
        live.observeForever { }
        val listed = await({ live.value }) { it?.size == 2 }!!
        // The row with time 2000 must come before the one with 1000, which shows the listing is
        // newest first.
        assertEquals(listOf("/files/AI_IMAGES/new.png", "/files/AI_IMAGES/old.png"), listed.map { it.imgPath })

        val opened = runBlocking { viewModel.repository.imagesInfoDataDao.getByPath("/files/AI_IMAGES/old.png") }
        assertEquals("Text to Image", opened?.designType)

        runBlocking { viewModel.deleteImageInfo("/files/AI_IMAGES/new.png") }
        // The same observed LiveData shrinks to one row after the delete, so the list updates
        // without a new query.
        assertEquals(listOf("/files/AI_IMAGES/old.png"), await({ live.value }) { it?.size == 1 }!!.map { it.imgPath })
        assertNull(runBlocking { viewModel.repository.imagesInfoDataDao.getByPath("/files/AI_IMAGES/new.png") })
    }
}
