package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.graphics.Bitmap
import vision.ImageLabelingHelper
import java.io.File

/**
 * The labeler's answer for a camera shot: the face check decides, then OnImageSavedHandler opens
 * the preview (a face) or shows the no-face dialog.
 */
class OnImageSavedLabelCallback(
    private val camera: CustomCameraFragment,
    private val photoFile: File
) : (List<String>, String, Bitmap) -> Unit {
    override fun invoke(labels: List<String>, message: String, bitmap: Bitmap) {
        OnImageSavedHandler(camera, photoFile).invoke(ImageLabelingHelper.isNoFace(labels), 1f, bitmap)
    }
}
