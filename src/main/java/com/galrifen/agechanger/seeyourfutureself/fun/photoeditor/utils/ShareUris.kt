package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File

/** Content URI of a file the app's FileProvider (authority "<package>.provider") serves. */
fun Context.getUriForFile(file: File): Uri = FileProvider.getUriForFile(this, "$packageName.provider", file)

/** A chooser sharing one picture, with read access granted to the receiver. */
fun Uri.getShareIntent(): Intent = Intent.createChooser(
    Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, this)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null
).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

/** Logs where the media scanner indexed a saved picture. */
class MediaScanCompletionListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.d("MediaScan", "scanned $path -> $uri")
    }
}
