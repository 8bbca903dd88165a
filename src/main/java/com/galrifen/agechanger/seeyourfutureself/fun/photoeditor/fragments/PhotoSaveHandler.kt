/*
 * Receives the CameraX result of writing a shot to photoFile. On success it records the file's Uri
 * on the camera fragment, decodes the file into a Bitmap and passes it, with
 * OnImageSavedLabelCallback, to ImageLabeler.labelImage. On failure it closes the progress dialog
 * and shows a toast.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import app.vision.ImageLabeler
import com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler
import java.io.File

class PhotoSaveHandler(
    private val camera: CustomCameraFragment,
    private val photoFile: File
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // The Uri is built from the known photoFile, not from outputFileResults, so it is a file:
        // Uri of that path.
        val savedUri = Uri.fromFile(photoFile)
        camera.imageUri = savedUri

        val labeler: FirebaseVisionImageLabeler = ImageLabeler.labeler
        val savedBitmap: Bitmap = BitmapFactory.decodeFile(photoFile.path)

        ImageLabeler.labelImage(savedBitmap, OnImageSavedLabelCallback(camera,photoFile))
    }

    /** The shot could not be taken or written: the progress dialog closes and a toast tells so. */
    override fun onError(exception: ImageCaptureException) {
        camera.progressDialog?.dismiss()
        camera.context?.let { Toast.makeText(it, R.string.failed_to_save_image, Toast.LENGTH_SHORT).show() }
    }
}
