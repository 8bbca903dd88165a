package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.style.StyleConfig
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

/**
 * The picture helpers the screens call: download, save to the gallery (watermarked for free
 * users), share, and the style lookups. File and network work runs on the IO dispatcher.
 */
object ImageUtils {

    // Downloads a generated picture into AI_IMAGES: (true, path) or (false, null).
    suspend fun saveImageFromUrl(context: Context, url: String): Pair<Boolean, String?> =
        withContext(Dispatchers.IO) { saveImageFromUrlBody(context, url) }

    // The stored picture as it is
    suspend fun saveImageToGalleryFromPath(context: Context, path: String): Boolean =
        withContext(Dispatchers.IO) { saveImageToGalleryFromPathBody(path, context) }

    // The stored picture with the watermark
    suspend fun saveBitmapToGallery(context: Context, path: String): Boolean =
        withContext(Dispatchers.IO) { saveBitmapToGalleryBody(context, path) }

    suspend fun addWatermark(context: Context, path: String): Bitmap =
        withContext(Dispatchers.IO) { addWatermarkToImage(context, path) }

    // Watermarks the picture and shares it
    suspend fun shareBitmap(context: Context, path: String) =
        withContext(Dispatchers.IO) { shareBitmapBody(context, path) }

    suspend fun shareImage(context: Context, path: String) = shareBitmap(context, path)

    // Watermarks every picture and shares them together; onComplete(true) runs first
    suspend fun shareImages(context: Context, paths: List<String>, onComplete: (Boolean) -> Unit) =
        withContext(Dispatchers.IO) { processAndShareImagesBody(context, paths, onComplete) }

    suspend fun saveBitmapToFile(context: Context, bitmap: Bitmap): File? =
        withContext(Dispatchers.IO) { saveBitmapToCacheBody(context, bitmap) }

    // A stored file or a remote picture
    suspend fun loadBitmap(context: Context, path: String): Bitmap =
        withContext(Dispatchers.IO) { Glide.with(context).asBitmap().load(path).submit().get() }

    fun createPartFromString(value: String): RequestBody = toPlainTextRequestBody(value)

    fun getTechStyle(name: String): StyleConfig =
        com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.getTechStyle(name)

    fun getTechDisplayName(activity: Activity, techName: String): String = activity.getTechDisplayName(techName)

    fun createCenteredDialog(layout: ConstraintLayout, activity: FragmentActivity): Dialog =
        com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.createCenteredDialog(layout, activity)

    fun createDialog(layout: ConstraintLayout, activity: FragmentActivity): Dialog = createCenteredDialog(layout, activity)
}
