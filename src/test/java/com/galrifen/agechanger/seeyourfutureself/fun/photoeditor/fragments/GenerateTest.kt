package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesDatabase
import engine.app.server.v2.Slave
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.GenerationBackend
import java.util.concurrent.TimeUnit

// The generator screens reached from the main screen of a started app, against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class GenerateTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = GenerationBackend.start()
        @AfterClass @JvmStatic fun stopBackend() = GenerationBackend.stop()
    }

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        Slave.IS_PRO = false
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The engine's config answers "no prompt needed" for the generation features
        Slave.REWARDED_VIDEO_freeusecount = "F#F#F#F#F#F#F#F"
    }

    // The history database is a process-wide singleton: each test gets its own
    @After
    fun closeHistory() {
        ImagesDatabase.INSTANCE?.close()
        ImagesDatabase.INSTANCE = null
    }

    private fun screen(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_menu_drawer) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun await(what: String, done: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun textToImageSendsThePromptAndRatioAndShowsTheResultAfterTheWait() {
        activity.navController!!.navigate(R.id.sty_tex_img, bundleOf("style_list_type" to "TEXT_TO_IMG", "styleName" to "None"))
        val generator = screen() as TextToImageFragment
        val form = generator.binding!!
        form.inputField.setText("a lighthouse at dusk")
        form.chipSection.chipBold.performClick()
        form.actionBar.performClick()
        await("the answer") { generator.viewModel.textResult.value is app.style.SuccessState }
        assertEquals(R.id.textToImageFragment, activity.navController!!.currentDestination!!.id)

        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        await("the result screen") { activity.navController!!.currentDestination!!.id == R.id.previewImageFragment }
        val result = screen() as ImagePreviewFragment
        await("the saved picture") { result.imageTitle != null }
        await("the history row") { runBlocking { activity.imagesViewModel.getAll() }.isNotEmpty() }
        val row = runBlocking { activity.imagesViewModel.getAll() }.single()
        assertEquals("a lighthouse at dusk", row.prompt)
        assertEquals(768 to 1152, row.width to row.height)
        assertEquals(result.imageTitle, row.imgPath)
        assertTrue(row.imgPath.contains("AI_IMAGES"))
    }
}
