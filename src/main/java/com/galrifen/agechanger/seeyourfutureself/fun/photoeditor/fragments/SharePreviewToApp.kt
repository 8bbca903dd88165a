package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import java.io.File
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils

suspend fun ImagePreviewFragment.sharePreviewToApp(
    dialog: Dialog?,
    imagePath: String?,
    packageName: String
) {
    val context = getContext()
    if (context != null) {
        if (imagePath == null) return
        // Load the image, write it to a file and share that file with the chosen app
        val bitmap = ImageUtils.loadBitmap(context, imagePath)
        val file: File? = ImageUtils.saveBitmapToFile(context, bitmap)
        // A failed write still calls shareFile, with a null path.
        shareFile(packageName, if (file != null) file.getAbsolutePath() else null)
    }
    // Reached without a context, but a null path returns first, leaving the dialog open.
    dialog?.dismiss()
}
