/*
 * Runs real text-to-image and image-to-image generations through GetImageViewModel against
 * GenerationBackend, which the companion starts once before the class and stops after it. Each
 * test starts a generation, then polls the view model's LiveData until it settles on SuccessState
 * or ErrorState. For a success, it downloads the answered URL with ImageUtils.saveImageFromUrl
 * into the AI_IMAGES folder and decodes the file to check the picture's size or pixels.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import app.di.SingletonComponentImpl
import app.di.ViewModelComponentImpl
import app.style.ErrorState
import app.style.GenerationState
import app.style.SuccessState
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.MainApplication
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequestByImg
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.GenerationBackend

// Generation through the app's GetImageViewModel -> NetworkHelper (Retrofit on backend_base_url)
// -> the backend stand-in, then the download of the answered picture into AI_IMAGES.
@RunWith(RobolectricTestRunner::class)
class GenerationBackendPathTest {
    companion object {
        /**
         * Class-level hooks, so every test in the class shares one running backend.
         */
        @BeforeClass @JvmStatic fun startBackend() = GenerationBackend.start()
        @AfterClass @JvmStatic fun stopBackend() = GenerationBackend.stop()
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The view model is built straight from the generated DI components rather than through an
     * activity, so its LiveData is read here without any screen.
     */
    private val viewModel = ViewModelComponentImpl((app as MainApplication).generatedComponent() as SingletonComponentImpl, null)
        .getImageViewModelProvider.get() as GetImageViewModel

    /**
     * Polls up to 500 times, about five seconds of sleeps plus the looper work, and idles the main
     * looper on each try so posted LiveData updates land. It returns the first state that is
     * SuccessState or ErrorState; if neither appears, it throws with the last state seen.
     */
    private fun awaitEnd(state: () -> GenerationState?): GenerationState {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val s = state()
            if (s is SuccessState || s is ErrorState) return s
            Thread.sleep(10)
        }
        throw AssertionError("no answer, state ${state()}")
    }

    private fun download(state: GenerationState): Bitmap {
        // The casts throw ClassCastException if generation ended in ErrorState or the response is
        // some other type, so only a successful state may be passed here.
        val url = ((state as SuccessState).response as ImageGenerationResponse).img
        val (saved, path) = runBlocking { ImageUtils.saveImageFromUrl(app, url) }
        assertTrue(saved)
        // The saved file must sit directly in the app's external AI_IMAGES folder, which is where
        // the result screens keep their pictures.
        assertEquals(app.getExternalFilesDir("AI_IMAGES"), File(path!!).parentFile)
        return BitmapFactory.decodeFile(path)
    }

    @Test
    fun textToImageAnswersAPictureOfTheRequestedSize() {
        viewModel.generateTextToImage(
            ImageGenerationRequest(version = "1", os = "1", country = "US", prompt = "a red fox in snow",
                negative_prompt = "null", width = 768, height = 1152, steps = 30), "TEST")
        // The decoded picture must match the 768 by 1152 asked for, so the size travels from the
        // request through the backend and the download.
        val picture = download(awaitEnd { viewModel.textResult.value })
        assertEquals(768, picture.width)
        assertEquals(1152, picture.height)
    }

    @Test
    fun anErrorAnswerEndsInErrorState() {
        // This request differs from a working one only by its empty prompt and its 1024 size, and
        // the test expects the generation to end in ErrorState.
        viewModel.generateTextToImage(
            ImageGenerationRequest(version = "1", os = "1", country = "US", prompt = "",
                negative_prompt = "null", width = 1024, height = 1024, steps = 30), "TEST")
        assertTrue(awaitEnd { viewModel.textResult.value } is ErrorState)
    }

    @Test
    fun imageToImageSendsThePhotoAndAnswersItChanged() {
        // A solid 300 by 200 picture of one colour, written as a lossless PNG into cacheDir, gives
        // generateImageToImage a real file path to upload.
        val photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 120, 200)) }
        val file = File(app.cacheDir, "photo.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        viewModel.generateImageToImage(
            ImageGenerationRequestByImg("v5aiagechanger", "1", "1", "US", "real-cartoon-xl-v6", " ", "null",
                0.605, 0, 30, 19.0f), "TEST", file.absolutePath)
        val picture = download(awaitEnd { viewModel.imageResult.value })
        assertEquals(300, picture.width)
        assertEquals(200, picture.height)
        // The centre pixel (150, 100) must differ from the sent colour, so the answer is a changed
        // picture and not the upload echoed back.
        assertNotEquals(photo.getPixel(150, 100), picture.getPixel(150, 100))
    }
}
