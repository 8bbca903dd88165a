/*
 * Robolectric tests that drive MainActivity through photo input: picking an age style, choosing a
 * picture from a device gallery backed by a fake media provider, asking for photo access, taking a
 * camera shot through the crop screen, and generating a changed copy that lands in the history
 * database. Each test starts the activity with startMain, which sets the shared activity field. It
 * then reaches a screen with open, which stores the style pair in PairLiveDataViewModel before
 * navigating, and reads the shown screen with current. Lists are measured and laid out by hand so
 * view holders exist. Work off the main thread is polled with await. The After hook tears down
 * cameras, the backend and the database singleton between tests.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.camera.core.CameraSelector
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesDatabase
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.dialog.PermissionDialog
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments.ImagePreviewFragment
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments.TextToImageFragment
import engine.app.server.v2.Slave
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments.CapturedImagePreviewFragment
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments.CustomCameraFragment
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments.ImagesGridFragment
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments.StylesFragment
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.PairLiveDataViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import standin.backend.GenerationBackend
import standin.camera.CameraDevices
import java.io.File

/** Photo input: style lists, the picture grid, the camera and the crop screen, on to image to image, from the main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PhotoInputTest.CropperTextureSize::class])
class PhotoInputTest {
    /**
     * The application supplies the files and cache dirs, string lookups and the permission grants
     * through its shadow.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is set by startMain or by a recreate, and read by current and open, so one of those
     * must run first.
     */
    private lateinit var activity: MainActivity

    /**
     * Disconnects the cameras and stops the backend so no test sees another's devices. It also
     * clears INSTANCE after closing it, so a later test does not find the database that was closed
     * here.
     */
    @After
    fun noCameras() {
        CameraDevices.disconnectAll()
        GenerationBackend.stop()
        ImagesDatabase.INSTANCE?.close()
        ImagesDatabase.INSTANCE = null
    }

    /**
     * The cropper asks EGL for the largest texture before it decodes a picture. Under Robolectric EGL is the real
     * framework class (javax.* is never instrumented) whose natives are missing, so that probe answers the size
     * the cropper itself falls back to when EGL fails.
     */
    @Implements(className = "com.canhub.cropper.BitmapUtils", isInAndroidSdk = false)
    class CropperTextureSize {
        @Implementation fun getMaxTextureSize() = 2048
    }

    /** The device's pictures: rows of the media store (path and folder) over real files. */
    class FakeMediaStore : ContentProvider() {
        /**
         * Each row is a pair of (absolute file path, folder name), filled by store.
         */
        val rows = ArrayList<Pair<String, String>>()
        override fun onCreate() = true
        /**
         * The projection and sort are ignored and only a DATA column is returned. With a
         * selection, only rows whose folder equals the first argument are kept; for example, args
         * ["Screens"] returns just the sky.png path. A selection passed with null args throws at
         * args!!.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply {
                rows.filter { selection == null || it.second == args!![0] }.forEach { addRow(arrayOf(it.first)) }
            }
        /**
         * Writes through this provider are ignored: insert answers null, while delete and update
         * report zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Builds a 200x100 picture whose left half (x < 100) is color and whose right half is
     * rightHalf. With the default, the whole picture is one color; picture(skin, sky) puts skin on
     * the left and sky on the right.
     */
    private fun picture(color: Int, rightHalf: Int = color): Bitmap =
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 200) for (y in 0 until 100) setPixel(x, y, if (x < 100) color else rightHalf)
        }

    /**
     * Skin has red 224 and sky has blue 200, which clears the camera test's checks of red > 180
     * and blue > 150 even after JPEG loss.
     */
    private val skin = Color.rgb(224, 172, 140)
    private val sky = Color.rgb(40, 90, 200)

    /**
     * Writes a lossless PNG under filesDir/folder (mkdirs is harmless if the folder exists) and
     * registers it in the provider under that folder name, so the file and the row always agree.
     */
    private fun store(folder: String, name: String, bitmap: Bitmap, media: FakeMediaStore): String {
        val file = File(File(app.filesDir, folder).apply { mkdirs() }, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        media.rows.add(file.path to folder)
        return file.path
    }

    /**
     * Runs only the tasks already due on the main looper; it does not wait for background threads
     * or advance the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds (work on the IO threads finishes meanwhile). */
    private fun await(what: String, condition: () -> Boolean) {
        // 200 rounds with a 20 ms sleep give background work about four seconds before the test
        // fails with the given description.
        repeat(200) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    private fun startMain() {
        // setup() takes the activity through create, start, resume and visible before the pending
        // main-looper work is drained.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun current(): Fragment? {
        // primaryNavigationFragment of the nav host's child manager is the destination fragment
        // currently shown.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_menu_drawer) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    private fun open(action: Int, args: Bundle, pair: Pair<String, Int>) {
        // The pair is set before navigating so the destination reads it when it starts. Tests pass
        // (style name, group), for example "tech_baby" to 1.
        ViewModelProvider(activity)[PairLiveDataViewModel::class.java].setPair(pair)
        activity.navController!!.navigate(action, args)
        idle()
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        // Without a measure and layout pass a RecyclerView binds no holders, so
        // findViewHolderForAdapterPosition would return null. A fixed 1080x2400 frame makes the
        // bound items predictable.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        return list
    }

    private fun ageChangerList(fromInside: Boolean): StylesFragment {
        startMain()
        // The list starts with tech_teenager in the pair; the first test shows that picking a card
        // and pressing Next replaces it with the chosen style.
        open(2131361887, Bundle().apply { putString("style_list_type", "AGE_CHANGER"); putBoolean("from_inside", fromInside) }, "tech_teenager" to 1)
        return current() as StylesFragment
    }

    @Test
    fun pickingAnAgeStyleAndNextOpensThePicturePicker() {
        val styles = ageChangerList(fromInside = false)
        val list = laidOut(styles.requireView().findViewById(R.id.recyclerView))
        // Five age cards, each shown with its title.
        assertEquals("tech_baby", styles.stylesAdapter.currentList[0].techName)
        // The first card is tech_baby, as the line above checks, so position 0 is the style being
        // picked.
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.GONE, card.findViewById<View>(2131362951).visibility)

        card.findViewById<View>(2131362578).performClick()
        idle()
        val next = styles.requireView().findViewById<TextView>(R.id.next_button)
        assertEquals(View.VISIBLE, next.visibility)
        // The button reads Unlock for a locked style (tech_baby is in group 1).
        val locked = styles.isFeatureLocked("REWARDED_FEATURE_1")
        assertEquals(app.getString(if (locked) R.string.unlock else R.string.next), next.text.toString())
        // Lays out again so the adapter's rebind after the selection reaches the card before its
        // visibility is checked.
        laidOut(list)
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(2131362951).visibility)

        next.performClick()
        idle()
        assertEquals(R.id.imageSelectionPage, activity.navController!!.currentDestination!!.id)
        // The pair now names the picked style, not the tech_teenager passed to open.
        assertEquals("tech_baby" to 1, ViewModelProvider(activity)[PairLiveDataViewModel::class.java].pairLiveData.value)
    }

    @Test
    fun openedFromInsideTheListHandsTheStyleBack() {
        val styles = ageChangerList(fromInside = true)
        var chosen: String? = null
        // The activity is the lifecycle owner, so the listener is live while the activity is
        // resumed. It records the style sent under "styles_back_key".
        styles.parentFragmentManager.setFragmentResultListener("styles_back_key", activity) { _, result -> chosen = result.getString("selectedStyle") }
        val list = laidOut(styles.requireView().findViewById(R.id.recyclerView))
        // The card is found by its tech name rather than a fixed position, so reordering the list
        // does not break the test.
        val senior = styles.stylesAdapter.currentList.indexOfFirst { it.techName == "senior_age_adult" }
        list.findViewHolderForAdapterPosition(senior)!!.itemView.findViewById<View>(2131362578).performClick()
        styles.requireView().findViewById<View>(R.id.next_button).performClick()
        idle()
        assertEquals("senior_age_adult", chosen)
        // Opened from inside, Next returns to HomeFragment instead of going on to the picture
        // picker.
        assertEquals(R.id.HomeFragment, activity.navController!!.currentDestination!!.id)
    }

    private fun gridWithPictures(): Pair<ImagesGridFragment, FakeMediaStore> {
        // Registering under MediaStore.AUTHORITY sends the app's media queries to this provider.
        // It gets two pictures in two folders: face.png in Camera and sky.png in Screens.
        val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        store("Camera", "face.png", picture(skin), media)
        store("Screens", "sky.png", picture(sky), media)
        // Access is granted before start so the grid loads directly without asking.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        startMain()
        // The gallery loads off the main thread, so the test waits until selectedFolder holds a
        // value.
        await("the device's pictures") { activity.designViewModel.selectedFolder.value != null }
        open(2131361882, Bundle().apply { putString("style_list_type", "AGE_CHANGER") }, "tech_baby" to 1)
        return current() as ImagesGridFragment to media
    }

    @Test
    fun thePicturesShowByDateAndAPictureWithoutAFaceIsRefused() {
        val (grid, _) = gridWithPictures()
        val list = laidOut(grid.requireView().findViewById(2131362921))
        // One date header, then the two pictures.
        assertEquals(listOf(0, 1, 1), (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) })
        // Adapter position minus one for the header indexes the first group's images. The holder
        // is matched by name, so the order of the two pictures is not assumed.
        val sky = (1..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { grid.viewModel2.selectedFolder.value!![0].images[list.getChildAdapterPosition(it) - 1].name == "sky.png" }

        sky.findViewById<View>(R.id.image).performClick()
        idle()
        // The solid-blue sky picture has no face, so a refusal dialog with a dismiss button
        // appears and the destination stays on the picker.
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog.findViewById(R.id.dismiss_button))
        assertEquals(R.id.imageSelectionPage, activity.navController!!.currentDestination!!.id)
        // A picture gone from the disk since the listing closes the loading dialog it opened
        dialog.dismiss()
        // The file is deleted after the listing was built, so the second click finds the row but
        // not the file.
        File(File(app.filesDir, "Screens"), "sky.png").delete()
        sky.findViewById<View>(R.id.image).performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun withoutPhotoAccessTheGridAsksForItThenShowsThePictures() {
        val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        store("Camera", "face.png", picture(skin), media)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
        open(2131361882, Bundle().apply { putString("style_list_type", "AGE_CHANGER") }, "tech_baby" to 1)
        var grid = current() as ImagesGridFragment
        // Photo access was never granted in this test, so this click opens the permission dialog.
        grid.requireView().findViewById<View>(2131362076).performClick()
        idle()
        // Rebuilt while the dialog shows (a turn of the device), the grid comes back without it
        activity = controller.recreate().get()
        idle()
        grid = current() as ImagesGridFragment
        // No child fragment survives the rebuild, so the dialog is gone while the button to ask is
        // still visible.
        assertEquals(emptyList<Fragment>(), grid.childFragmentManager.fragments)
        val allow = grid.requireView().findViewById<View>(2131362076)
        assertEquals(View.VISIBLE, allow.visibility)

        allow.performClick()
        idle()
        val dialog = grid.childFragmentManager.fragments.single() as PermissionDialog
        dialog.requireView().findViewById<View>(2131362075).performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(android.Manifest.permission.READ_MEDIA_IMAGES in request.requestedPermissions)
        // The system's permission screen pauses the app; back on the grid, the pictures load.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // The result arrives while paused and the activity resumes afterwards; the test then waits
        // for the single picture to load after resume.
        controller.pause()
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
        controller.resume()
        await("the device's pictures") { grid.viewModel2.selectedFolder.value?.singleOrNull()?.images?.size == 1 }
        // One row is the date header, so itemCount - 1 is the number of pictures.
        assertEquals(1, laidOut(grid.requireView().findViewById(2131362921)).adapter!!.itemCount - 1)
    }

    @Test
    fun theFolderPopupShowsOneFolder() {
        val (grid, _) = gridWithPictures()
        grid.requireView().findViewById<View>(2131362581).performClick()
        // The folder list appears in a PopupWindow, reached through the application shadow's
        // latest popup.
        val popup = shadowOf(app).latestPopupWindow
        val folders = laidOut(popup.contentView.findViewById(R.id.rvFolder))
        val screens = (0 until folders.adapter!!.itemCount).map { folders.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.folder_name).text == "Screens" }
        screens.performClick()
        // After choosing Screens, only sky.png remains across all groups.
        await("the folder's pictures") { grid.viewModel2.selectedFolder.value!!.sumOf { it.images.size } == 1 }
        assertEquals("sky.png", grid.viewModel2.selectedFolder.value!![0].images[0].name)
        assertEquals("Screens", grid.requireView().findViewById<TextView>(2131363159).text)
    }

    @Test
    fun theCameraTakesAMirroredSelfieThroughTheCropScreenToTheGenerator() {
        // The front camera's sensor sees a face on its left half and sky on the right.
        CameraDevices.connect(CameraSelector.LENS_FACING_BACK, picture(sky))
        CameraDevices.connect(CameraSelector.LENS_FACING_FRONT, picture(skin, sky))
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val (grid, _) = gridWithPictures()
        grid.requireView().findViewById<RadioButton>(R.id.rbCam).performClick()
        idle()
        val camera = current() as CustomCameraFragment
        val view = camera.requireView()

        view.findViewById<View>(R.id.iv_flash).performClick()
        // The torch is checked on the back lens because the fragment starts on it; the switch
        // comes next.
        assertTrue(CameraDevices.isTorchOn(CameraSelector.LENS_FACING_BACK))
        view.findViewById<View>(R.id.iv_switch_camera).performClick()
        idle()
        view.findViewById<View>(R.id.cl_capture).performClick()
        await("the crop screen") { current() is CapturedImagePreviewFragment }

        // The shot is saved in cache/temp_images, mirrored: the face is now on the right.
        val shot = File(app.cacheDir, "temp_images").listFiles()!!.single { it.name.startsWith("JPEG_") }
        val saved = BitmapFactory.decodeFile(shot.path)
        // In the saved shot, x = 20 is blue and x = 180 is skin, the reverse of the sensor
        // picture. This shows the front-camera shot was flipped horizontally.
        assertTrue(Color.blue(saved.getPixel(20, 50)) > 150)
        assertTrue(Color.red(saved.getPixel(180, 50)) > 180)
        assertEquals(Uri.fromFile(shot), current()!!.requireArguments().getParcelable<Uri>("imageUri"))

        // The crop screen loads the shot; Next opens the generator on the cropped copy
        val crop = current()!!.requireView()
        // croppedImage stays null until the crop view has decoded the shot, so the test waits for
        // it before pressing Next.
        await("the shot in the crop view") { crop.findViewById<com.canhub.cropper.CropImageView>(R.id.crop_view).croppedImage != null }
        crop.findViewById<View>(R.id.right_button).performClick()
        await("the generator") { current() is TextToImageFragment }
        val generator = current() as TextToImageFragment
        assertEquals("tech_baby", generator.styleName)
        // With no crop changes the copy keeps the shot's full 200x100 size.
        assertEquals(200 to 100, generator.selectedBitmap!!.width to generator.selectedBitmap!!.height)
    }

    @Test
    fun aFacePictureGoesToTheGeneratorAndItsChangedCopyIsShownAndSaved() {
        // The backend answers the generation request; the After hook stops it.
        GenerationBackend.start()
        val (grid, _) = gridWithPictures()
        Slave.REWARDED_VIDEO_freeusecount = "F#F#F#F#F#F#F#F" // the engine's config: no reward prompt
        val list = laidOut(grid.requireView().findViewById(2131362921))
        val face = (1..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { grid.viewModel2.selectedFolder.value!![0].images[list.getChildAdapterPosition(it) - 1].name == "face.png" }
        face.findViewById<View>(R.id.image).performClick()
        await("the generator") { current() is TextToImageFragment }
        ShadowDialog.getLatestDialog()?.dismiss() // the ad stand-in's full-screen placeholder
        val generator = current() as TextToImageFragment
        assertEquals("tech_baby", generator.styleName)
        assertNotNull(generator.selectedBitmap)

        // Clicking the action bar starts generation, which runs on other threads until imageResult
        // becomes SuccessState.
        generator.binding!!.actionBar.performClick()
        await("the answer") { generator.viewModel.imageResult.value is app.style.SuccessState }
        // Six seconds of looper time after success the generator is still shown; one more second
        // lets it move on to the result screen.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertTrue(current() is TextToImageFragment)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        await("the result screen") { current() is ImagePreviewFragment }
        val preview = current() as ImagePreviewFragment
        // The group id is carried unchanged from the generator to the preview and is never zero.
        assertTrue(preview.styleGroupId != 0 && preview.styleGroupId == generator.styleGroupId)
        val shown = preview.binding!!.avatar
        await("the picture shown") { shown.drawable != null }
        // Each call reads the history table afresh, so await can poll until the insert lands.
        val history = { runBlocking { activity.imagesViewModel.getAll() } }
        await("the history row") { history().isNotEmpty() }
        val row = history().single()
        assertEquals("Age Changer" to "tech_baby", row.designType to row.styleName)
        val result = BitmapFactory.decodeFile(row.imgPath)
        assertEquals(200 to 100, result.width to result.height)
        // The saved result keeps the 200x100 size, but its face-half pixel is no longer the input
        // skin color.
        assertTrue(result.getPixel(50, 50) != skin)
    }
}
