package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.ads.helper.AdsHelper
import app.vision.ImageLabeler
import com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler
import java.io.File

class PhotoSaveHandler(
    private val camera: CustomCameraFragment,
    private val photoFile: File
) {
    /**
     * Publishes the saved file's URI on the camera fragment, then decodes the file and passes the
     * bitmap to the labeler. The callback receives the same file.
     */
    fun processSavedPhoto(adsHelper: AdsHelper) {
        val savedUri = Uri.fromFile(photoFile)
        camera.imageUri = savedUri

        val labeler: FirebaseVisionImageLabeler = ImageLabeler.labeler
        val savedBitmap: Bitmap = BitmapFactory.decodeFile(photoFile.path)

        ImageLabeler.labelImage(savedBitmap, OnImageSavedLabelCallback(camera,photoFile))
    }
}
