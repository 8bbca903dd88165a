/*
 * Drives the generation screens of a fully started MainActivity through its NavController and view
 * bindings, against GenerationBackend. Before each test, the engine flags mark the user as a
 * non-buyer with features unlocked; after each test, the backend is restarted and the history
 * database singleton is dropped. Helpers idle the main looper, find the shown fragment and poll
 * conditions with a timeout. The generation tests click generate, wait for SuccessState, advance
 * the clock past the non-buyer's wait, then check the result screen and the row saved in history.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.style.SuccessState
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesDatabase
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoData
import engine.app.server.v2.Slave
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.backend.GenerationBackend
import java.io.File
import java.util.concurrent.TimeUnit

// The generator screens and the result screen, reached from the main screen of a started app,
// against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class GenerateTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = GenerationBackend.start()
        @AfterClass @JvmStatic fun stopBackend() = GenerationBackend.stop()
    }

    /**
     * Rebuilt for every test in start().
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // False means a user without a purchase, so the non-buyer wait and the watermark choices
        // apply.
        Slave.IS_PRO = false
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The engine's config: the generation features (and ratios, HD, save/share) need no prompt
        Slave.REWARDED_VIDEO_freeusecount = "F#F#F#F#F#F#F#F"
    }

    // The history database is a process-wide singleton: each test gets its own
    @After
    fun closeHistory() {
        // Restarts the backend that aBackendFailureShowsTheErrorAndGivesTheFormBack stops, so
        // later tests find it running.
        GenerationBackend.start()
        ImagesDatabase.INSTANCE?.close()
        ImagesDatabase.INSTANCE = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles first so any pending navigation has committed, then returns the nav host's primary
     * navigation fragment; the !! fails the test if nothing is shown.
     */
    private fun screen(): Fragment {
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_menu_drawer) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun destination() = activity.navController!!.currentDestination!!.id

    /**
     * Up to 600 tries of about 10 ms each, with the looper idled on each try; on timeout it throws
     * an AssertionError naming what was awaited.
     */
    private fun await(what: String, done: () -> Boolean) {
        repeat(600) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    /**
     * Reads every history row through the activity's own images view model, blocking until the
     * query returns.
     */
    private fun history(): List<ImagesInfoData> = runBlocking { activity.imagesViewModel.getAll() }

    // The text generator as the main screen's text-to-image entry opens it
    private fun textToImage(): TextToImageFragment {
        // The same destination and arguments the main screen's text-to-image entry uses: the
        // text-to-image list type and no style.
        activity.navController!!.navigate(R.id.sty_tex_img, bundleOf("style_list_type" to "TEXT_TO_IMG", "styleName" to "None"))
        return screen() as TextToImageFragment
    }

    // Generates and waits out the non-buyer's wait; returns the result screen once its picture is saved
    private fun generate(generator: TextToImageFragment): ImagePreviewFragment {
        // After SuccessState, ten seconds of main-looper time cover the non-buyer's wait. The
        // helper then waits for the preview destination and a saved history row, so callers may
        // read history() right away.
        generator.binding!!.actionBar.performClick()
        await("the answer") { generator.viewModel.textResult.value is SuccessState }
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        await("the result screen") { destination() == R.id.previewImageFragment }
        val result = screen() as ImagePreviewFragment
        await("the history row") { history().isNotEmpty() }
        return result
    }

    @Test
    fun textToImageSendsPromptAndUnlockedRatioAndShowsTheSavedResultAfterTheWait() {
        val generator = textToImage()
        val form = generator.binding!!
        form.inputField.setText("a lighthouse at dusk")
        // 16:9 is a locked ratio: the rewarded unlock (granted here by the config) opens it
        form.chipSection.chipSoft.performClick()
        form.actionBar.performClick()
        await("the answer") { generator.viewModel.textResult.value is SuccessState }
        // At nine seconds the generator is still shown and one more second reaches the result, so
        // the wait ends after more than nine and no more than ten seconds.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS)
        assertEquals(R.id.textToImageFragment, destination())

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        await("the result screen") { destination() == R.id.previewImageFragment }
        val result = screen() as ImagePreviewFragment
        await("the history row") { history().isNotEmpty() }
        val row = history().single()
        assertEquals("a lighthouse at dusk", row.prompt)
        assertEquals("16:9", row.ratio)
        // The 16:9 chip is stored as 1280 by 704 in the row.
        assertEquals(1280 to 704, row.width to row.height)
        assertEquals("Text to Image", row.designType)
        // The result screen's imageTitle holds the saved file's path, the same value the row keeps
        // as imgPath.
        assertEquals(result.imageTitle, row.imgPath)
        assertTrue(row.imgPath.contains("AI_IMAGES"))
    }

    @Test
    fun advancedSettingsSendTheNegativePromptAndHdSteps() {
        val generator = textToImage()
        // toolsRow opens the AdvancedSettings screen, which shares this navigation host.
        generator.binding!!.toolsRow.performClick()
        val settings = screen() as AdvancedSettings
        val form = settings.binding!!
        form.inputField.setText("blurry, text")
        form.photoView.performClick()
        form.bottomLayout.performClick()
        assertTrue(settings.isHighQuality)
        // headerView leaves the settings and returns to the text generator, which has kept the
        // chosen values.
        form.headerView.performClick()

        val back = screen() as TextToImageFragment
        back.binding!!.inputField.setText("a red bicycle")
        generate(back)
        val row = history().single()
        assertEquals("blurry, text", row.negative_prompt)
        // The high-quality choice sends 80 steps, and the row's guidance holds the hd_result
        // string.
        assertEquals(80, row.steps)
        assertEquals(activity.getString(R.string.hd_result), row.guidance)
    }

    @Test
    fun createWithAiFromTheStickerListGeneratesASquareSticker() {
        // Opens the style list with the STICKER type, as the main screen's action does.
        activity.navController!!.navigate(MainToStlAction("STICKER"))
        val list = screen() as STLFragment
        val recycler = list.binding.recyclerView
        // Under Robolectric a RecyclerView creates no view holders until it is measured and laid
        // out, so findViewHolderForAdapterPosition would return null without this.
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        idle()
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_layout).performClick()
        list.binding.logos.performClick()

        val create = screen() as CreateAIFragment
        // The create screen receives the list's type and the style selected there.
        assertEquals("STICKER", create.styleType)
        assertEquals(list.selectedStyleName, create.styleName)
        // The style row's dropdown lists this type's styles; a pick replaces the style
        create.binding.contentLayout.performClick()
        await("the dropdown") { create.popupWindow.isShowing }
        val styles = create.popupWindow.contentView as RecyclerView
        styles.measure(0, 0); styles.layout(0, 0, 1080, 1920)
        idle()
        // The fourth entry is picked so the chosen style differs from the list's selection, which
        // the next asserts check.
        styles.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertFalse(create.popupWindow.isShowing)
        val picked = create.styleName
        assertTrue(picked != list.selectedStyleName)
        create.binding.inputView.setText("a happy cactus")
        create.binding.actionLayout.performClick()
        await("the answer") { create.viewModel.textResult.value is SuccessState }
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        await("the result screen") { destination() == R.id.previewImageFragment }
        await("the history row") { history().isNotEmpty() }
        val row = history().single()
        // Stickers are generated square at 1024 by 1024, whatever ratio the text generator would
        // use.
        assertEquals(1024 to 1024, row.width to row.height)
        assertEquals("Sticker", row.designType)
        assertEquals(picked, row.styleName)
        // The picked style's prompt carries what was typed
        val sent = (screen() as ImagePreviewFragment).imageData!!.imageGenerationRequest!!.prompt
        // The prompt is passed as the assertion message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("a happy cactus"))
    }

    @Test
    fun emptyPromptRestrictedWordAndLockedFeatureGenerateNothing() {
        val generator = textToImage()
        val form = generator.binding!!
        form.actionBar.performClick()
        // With an empty field, the first click only raises the please_enter_text toast.
        assertEquals(activity.getString(R.string.please_enter_text), ShadowToast.getTextOfLatestToast())

        form.inputField.setText("a nude statue")
        form.actionBar.performClick()
        // A prompt with a restricted word opens a dialog instead of sending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // Text to image locked by the config: the prompt offers the upgrade, nothing is sent
        Slave.REWARDED_VIDEO_freeusecount = "F#F#F#0#F#F#F#F"
        form.inputField.setText("a quiet harbour")
        form.actionBar.performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A null textResult shows that none of the three attempts reached the view model.
        assertNull(generator.viewModel.textResult.value)
    }

    @Test
    fun aBackendFailureShowsTheErrorAndGivesTheFormBack() {
        // Stopped before the screen opens, so the request fails at the network call.
        GenerationBackend.stop()
        val generator = textToImage()
        val form = generator.binding!!
        form.inputField.setText("a snowy owl")
        form.actionBar.performClick()
        // The failure path hands the form back visible and resets textResult to null rather than
        // leaving an ErrorState.
        await("the failure") { generator.binding!!.bodyScroll.visibility == View.VISIBLE && generator.viewModel.textResult.value == null }
        assertEquals(activity.getString(R.string.error_generating_image), ShadowToast.getTextOfLatestToast())
        // The generator's loading overlay is gone and the screen stays on the form.
        assertFalse(form.resultPanel.overlayView.isShown)
        assertEquals(R.id.textToImageFragment, destination())
    }

    @Test
    fun resultSharesUnlockedRegeneratesReportsAndSavesWatermarked() {
        val generator = textToImage()
        generator.binding!!.inputField.setText("a paper boat")
        val result = generate(generator)
        // placeholderOne becoming enabled marks the result screen as ready for its buttons.
        await("the buttons") { result.binding!!.placeholderOne.isEnabled }
        val saved = File(result.imageTitle!!)

        // Share: users without a purchase choose; the unlocked share sends the saved picture as it is
        result.binding!!.placeholderTwo.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cl_unlock).performClick()
        await("the chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        // The started activity is a chooser, and the share intent it wraps carries the stream URI.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(saved.name, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)

        // Regenerate: the same request again; the new picture is shown and saved as a second entry
        val first = result.imageUrl
        result.binding!!.placeholderThree.performClick()
        await("the loader") { result.binding!!.header.overlayView.isShown }
        // the answer, then the non-buyer's wait, run on as the clock moves
        await("the new picture saved") { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); history().size == 2 }
        assertTrue(result.imageUrl != first)
        // Regenerating repeats the same request, so both rows carry the same prompt.
        assertEquals(listOf("a paper boat", "a paper boat"), history().map { it.prompt })

        // Report: the picture leaves the history
        result.binding!!.placeholderFive.performClick()
        val report = ShadowDialog.getLatestDialog()
        report.findViewById<View>(R.id.report_open).performClick()
        report.findViewById<View>(R.id.report_offensive).performClick()
        // Report is a three-step dialog: open the reasons, pick offensive, then submit.
        report.findViewById<View>(R.id.report_submit).performClick()
        await("the row removed") { history().size == 1 }
        // The report removes the regenerated picture's row, so the one left is the first save.
        assertTrue(history().single().imgPath == saved.path)

        // Save: the free choice puts the watermarked copy in the gallery, then back to the main screen
        ShadowToast.reset()
        result.binding!!.placeholderOne.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_premium).performClick()
        await("the gallery copy") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast())
        // After the gallery save, the result screen navigates back to the home destination.
        assertEquals(R.id.HomeFragment, destination())
    }

    @Test
    fun aiToolsAndGenerateWithAiOpenTheGenerators() {
        activity.navController!!.navigate(R.id.tech_view_all)
        val tools = screen() as AiToolsFragment
        val stickers = tools.binding!!.secondRv
        // A 1080 by 600 layout is enough to create the first view holder of the sticker row.
        stickers.measure(0, 0); stickers.layout(0, 0, 1080, 600)
        idle()
        stickers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card_main).performClick()
        val create = screen() as CreateAIFragment
        assertEquals("STICKER", create.styleType)
        assertEquals(tools.stickerAdapter.currentList[0].techName, create.styleName)

        // Returns to the home screen, keeping it on the stack, before opening the premium entry.
        activity.navController!!.popBackStack(R.id.HomeFragment, false)
        activity.navController!!.navigate(R.id.tech_premium)
        val generate = screen() as GenerateWithAIFragment
        (generate.binding!!.secondCard as View).performClick()
        assertTrue(screen() is TextToImageFragment)
        activity.navController!!.popBackStack()
        ((screen() as GenerateWithAIFragment).binding!!.firstCard as View).performClick()
        assertEquals(R.id.uploadsFragment, destination())
        assertEquals("IMAGE_TO_IMAGE", screen().arguments!!.getString("style_list_type"))
    }
}
