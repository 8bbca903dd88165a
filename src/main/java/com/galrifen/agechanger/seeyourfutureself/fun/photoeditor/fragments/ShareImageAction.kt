package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils2

/**
 * Needs both a context and a saved imageTitle; without either, nothing is shared.
 */
fun shareImageAction(fragment: ImagePreviewFragment) {
    val context = fragment.context ?: return
    val fileName = fragment.imageTitle ?: return
    ImageUtils2.shareImages(context, arrayListOf(fileName))
}

/**
 * The same share as a function object, for callers that hand it on as an action.
 */
class ShareImageAction(private val fragment: ImagePreviewFragment) : () -> Unit {
    override fun invoke() = shareImageAction(fragment)
}
