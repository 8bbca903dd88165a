/*
 * Shares the image named by imageTitle and then dismisses the dialog. With no context or no title,
 * it returns early and the dialog stays open.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils

suspend fun ImagePreviewFragment.shareImageFromDialog(dialog: Dialog?) {
    val context = getContext() ?: return
    val title = imageTitle ?: return
    ImageUtils.shareImage(
        context, title
    )
    dialog?.dismiss()
}
