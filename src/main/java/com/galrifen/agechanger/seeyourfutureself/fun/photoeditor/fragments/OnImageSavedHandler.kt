/*
 * Finishes a capture. On success it rewrites front-camera shots on a background thread, then on
 * the main thread opens the style preview with the fragment's style arguments. On failure it shows
 * a dialog with a dismiss button. It reads state from the CustomCameraFragment it was built with,
 * rewrites the photo file in place and closes the fragment's progress dialog in both branches.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Bundle
import androidx.camera.core.CameraSelector
import androidx.navigation.fragment.findNavController
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import dialog.DialogBinding
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.DismissClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Acts as a function value taking an error flag, a progress value and a bitmap; only the flag is
 * read.
 */
internal class OnImageSavedHandler(
    private val fragment: CustomCameraFragment,
    private val photoFile: File
) : (Boolean, Float, Bitmap) -> Unit {
    override fun invoke(hasError: Boolean, progress: Float, bitmap: Bitmap) {
        if (!hasError) {
            // This scope is not tied to the fragment and can outlive its view, which is why the
            // navigation below checks isAdded.
            CoroutineScope(Dispatchers.IO).launch {
                // Only front-camera shots are rewritten; back-camera files keep the EXIF
                // orientation they were saved with.
                if (fragment.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                    val res = ExifInterface(photoFile.path)
                    val orientation = res.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                    val bitmapImage = BitmapFactory.decodeFile(photoFile.path)
                    val matrix = Matrix()
                    // Example: ORIENTATION_ROTATE_90 gives a 90 degree rotation followed by the
                    // horizontal mirror; ORIENTATION_NORMAL or any other value leaves only the
                    // mirror.
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                    }
                    // Flip the image horizontally for front camera
                    matrix.postScale(-1f, 1f)

                    // Create a new bitmap with the correct orientation and flipped horizontally
                    val correctedBitmap = Bitmap.createBitmap(
                        bitmapImage,
                        0, 0,
                        bitmapImage.width, bitmapImage.height,
                        matrix,
                        true
                    )

                    // Save the corrected bitmap back to the file
                    FileOutputStream(photoFile).use { fos ->
                        correctedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    }

                    // Update EXIF orientation
                    res.setAttribute(ExifInterface.TAG_ORIENTATION, "1")
                    // Orientation 1 means normal, so viewers do not rotate again pixels that
                    // already carry the rotation.
                    res.saveAttributes()
                }
                // Navigation and dialog calls must run on the main thread.
                withContext(Dispatchers.Main) {
                    // Keys match those onViewCreated reads, plus imageUri; with no style type,
                    // toString() gives the string "null".
                    val bundle = Bundle().apply {
                        putParcelable("imageUri", fragment.imageUri)
                        putString("selectedStyle", fragment.selectedStyle)
                        putString("style_list_type", fragment.styleType.toString())
                        putInt("styleGroupId", fragment.styleGroupId)
                        putBoolean("isFromTrending", fragment.isFromTrending)
                    }
                    if (fragment.isAdded) {
                        // Pops the camera screen first, so going back from the preview skips it.
                        fragment.findNavController().popBackStack()
                        fragment.findNavController().navigate(R.id.fragment_style_preview, bundle)
                    }
                    // Closed even when navigation is skipped because the fragment is no longer
                    // added.
                    fragment.progressDialog?.dismiss()
                }
            }
        } else {

            // With no context the dialog is null and nothing is shown, but the progress dialog is
            // still closed.
            val dialogBinding = DialogBinding.inflate(fragment.layoutInflater)
            val dialog = fragment.context?.let { BaseFragment.createCenteredDialog(it, dialogBinding.root) }
            dialogBinding.dismissButton.setOnClickListener(DismissClickListener(dialog, 1))
            dialog?.show()
            fragment.progressDialog?.dismiss()

        }

    }
}
