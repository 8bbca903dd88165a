package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Saving a result to the gallery: the plain save keeps the picture, the free user's save carries
// the watermark at the bottom right.
@RunWith(RobolectricTestRunner::class)
class GallerySaveTest {
    // The device's media store: keeps each inserted picture in a file
    class MediaStoreProvider : ContentProvider() {
        val saved = LinkedHashMap<Uri, Pair<ContentValues, File>>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val item = Uri.withAppendedPath(uri, (saved.size + 1).toString())
            val file = File.createTempFile("media", ".bin")
            saved[item] = Pair(ContentValues(values), file)
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(item) { file.outputStream() }
            return item
        }
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = "image/png"
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")

    private fun lastSaved(): Pair<ContentValues, Bitmap> =
        media.saved.values.last().let { (values, file) -> Pair(values, BitmapFactory.decodeFile(file.path)) }

    @Test
    fun freeSaveAddsTheWatermarkPlainSaveKeepsThePicture() {
        val blue = Color.rgb(20, 60, 200)
        val path = createAiImageFilePath(app)
        File(path).parentFile!!.mkdirs()
        File(path).outputStream().use {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(blue) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        assertTrue(runBlocking { ImageUtils.saveImageToGalleryFromPath(app, path) })
        assertEquals(blue, lastSaved().second.getPixel(240, 250))

        assertTrue(runBlocking { ImageUtils.saveBitmapToGallery(app, path) })
        val (values, picture) = lastSaved()
        assertTrue(values.getAsString("_display_name").endsWith(".png"))
        assertEquals("Pictures/AI Future/", values.getAsString("relative_path"))
        assertEquals(400, picture.width)
        // 65 px wide at x = 400 - 65 - 120, ending 140 px above the bottom
        assertNotEquals(blue, picture.getPixel(240, 250))
        assertEquals(blue, picture.getPixel(100, 100))
    }
}
