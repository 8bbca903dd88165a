/*
 * Helpers for the photo editor: checking prompt text against a stored word set, loading and
 * grouping device image paths off the main thread, shrinking and EXIF-rotating bitmaps, sharing
 * files and showing a small dialog. The suspend wrappers only switch dispatcher and pass the work
 * to blocking functions, so they must be called from a coroutine. scaleBitmapForPath caps the size
 * first and then calls rotateBitmapByExif, so rotation works on the smaller bitmap. Sharing turns
 * each file path into a FileProvider content URI before building a chooser intent.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Parcelable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.DismissClickListener
import databinding.DialogBinding
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Slave
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageUtils2 {
    /*
    * Check if any word in the input string is restricted.
    *
    * return [Boolean] - True if any word is restricted, false otherwise.
    * */
    fun containsRestrictedWord(context: ContextWrapper, input: String): Boolean {
        // Words come from the private "RestrictedWordsPrefs" file; when nothing is stored, the
        // empty default set makes the check return false.
        val sharedPreferences = context.getSharedPreferences("RestrictedWordsPrefs", Context.MODE_PRIVATE)
        val restrictedWords = sharedPreferences.getStringSet("restricted_words", emptySet())?: return false

        // Normalize input: lowercase, strip special characters, and split into words
        val normalizedInput = input.lowercase()
            .replace(Regex("[^a-zA-Z0-9\\s]"), "") // Remove special characters
            .split(Regex("\\s+")) // Split by whitespace

        // Check if any word in the input matches a restricted word
        return normalizedInput.any { word -> restrictedWords.contains(word.trim()) }
    }

    /**
     * Reading runs on the IO dispatcher and the grouping below runs on Default, so the caller's
     * thread is not blocked.
     */
    suspend fun getAllImagesFromDevice(context: Context): List<String> = withContext(Dispatchers.IO) {
        getAllImagesFromDeviceBlock(context)
    }

    suspend fun groupImagesByDate(imagePaths: List<String>): Map<String, List<String>> = withContext(Dispatchers.Default) {
        groupImagesByDateBlock(imagePaths)
    }

    suspend fun groupImagesByFolder(imagePaths: List<String>): Map<String, List<String>> = withContext(Dispatchers.Default) {
        groupImagesByFolderBlock(imagePaths)
    }

    fun scaleBitmapForPath(path: String?, bmp: Bitmap): Bitmap {
        var b = bmp
        // Scaling happens only when a side is over 1536; the longer side becomes 1536 and the
        // other keeps the aspect ratio, e.g. 4000x3000 (ratio 1.33) gives 1536x1152 and 3000x4000
        // (ratio 0.75) gives 1152x1536.
        if (b.width > 1536 || b.height > 1536) {
            val ratio = b.width.toFloat() / b.height
            if (ratio > 1) {
                b = Bitmap.createScaledBitmap(b, 1536, (1536 / ratio).toInt(), true)
            } else {
                // Square images (ratio exactly 1) take this branch, e.g. 2000x2000 gives
                // 1536x1536.
                b = Bitmap.createScaledBitmap(b, (1536 * ratio).toInt(), 1536, true)
            }
        }
        // Rotation reads EXIF from the file path, so a null or empty path returns the scaled
        // bitmap unchanged.
        return if (!path.isNullOrEmpty()) rotateBitmapByExif(path, b) else b
    }

    fun rotateBitmapByExif(imageFilePath: String, bitmap: Bitmap): Bitmap {
        var rotateAngle = 0
        // Opening the EXIF reader reads the file; a missing or unreadable path throws IOException
        // out of this method and out of scaleBitmapForPath.
        val exif = ExifInterface(imageFilePath)
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
        )
        // Only the three plain rotations are handled; mirrored or transposed orientations leave
        // the angle at 0 and return the bitmap as is.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateAngle = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateAngle = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateAngle = 270
        }
        if (rotateAngle != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotateAngle.toFloat())
            // A 90 or 270 degree turn swaps width and height, e.g. 1536x1152 becomes 1152x1536;
            // filtering smooths the resampled pixels.
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }
        return bitmap
    }

    suspend fun saveBitmapToTempFile(context: Context, bmp: Bitmap) = withContext(Dispatchers.IO) {
        // Every call passes the same file name "temp_image.png"; the writing runs on the IO
        // dispatcher.
        saveBitmapToTempFileBlock(context, "temp_image.png", bmp)
    }

    /*
    * Share images using an implicit intent.
    *
    * @param path List<String> List of file paths to share.
    * */
    fun shareImages(context: Context, filePathList: List<String>) {
        AppOpenAdsHandler.fromActivity = false
        val intent = Intent()
        val uriList: ArrayList<Uri> = ArrayList()

        for (path in filePathList) {
            val file = File(path)
            // The authority must match a FileProvider declared as packageName + ".provider"; a
            // path outside its configured roots makes this throw IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider", file
            )
            uriList.add(uri)
        }
        // One path uses ACTION_SEND with a single Uri; zero or several paths use
        // ACTION_SEND_MULTIPLE with the whole list.
        intent.action = if (filePathList.size == 1)
            Intent.ACTION_SEND
        else
            Intent.ACTION_SEND_MULTIPLE
        intent.type = "image/*"

        if (filePathList.size == 1)
            intent.putExtra(Intent.EXTRA_STREAM, uriList[0])
        else {
            intent.putParcelableArrayListExtra(
                Intent.EXTRA_STREAM,
                uriList as ArrayList<out Parcelable?>?
            )
        }
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "Have a look at the incredible image, I generated using AI Future! \uD83C\uDF1F It turned my imagination into a stunning visual masterpiece. You can try this too!! Start creating now!!:\n " + Slave.SHARE_URL
        )
        // Lets the receiving app read the content URIs without holding storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK lets the chooser start from a context that is not an Activity, such as the
        // application context.
        val newIntent = Intent.createChooser(
            intent,
            context.getString(R.string.share)
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(newIntent)
    }

    fun showShareDialog(host: FragmentActivity) {
        val binding = DialogBinding.inflate(host.layoutInflater)
        val root: ConstraintLayout = binding.root
        // The dialog is built around the inflated root, and its button closes it through
        // DismissClickListener.
        val dialog = ImageUtils.createCenteredDialog(root, host)

        val dismissClick = DismissClickListener(dialog, 1)
        binding.button.setOnClickListener(dismissClick)
        dialog.show()
    }

    // The dialog showShareDialog shows tells that the prompt holds a restricted word.
    fun showRestrictedWordDialog(host: FragmentActivity) = showShareDialog(host)
}
