package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils2

/**
 * Does nothing while the fragment is detached or has no title.
 */
class ShareImageAction(private val fragment: ImagePreviewFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.context ?: return
        val imageTitle = fragment.imageTitle ?: return
        ImageUtils2.shareImages(
            context, ArrayList<String>(listOf(imageTitle))
        )
    }
}
