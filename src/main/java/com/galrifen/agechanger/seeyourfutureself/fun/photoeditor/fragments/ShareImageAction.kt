package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils2

/**
 * Needs both a context and a saved imageTitle; without either, nothing is shared.
 */
fun shareImageAction(fragment: ImagePreviewFragment) {
    val context = fragment.context ?: return
    val fileName = fragment.imageTitle ?: return
    ImageUtils2.shareImages(context, com.bumptech.glide.e.h(fileName))
}
