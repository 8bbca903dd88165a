/*
 * Copies the image at the given path into the gallery. On success it confirms with a toast and
 * pops the back stack to the home destination. On failure only a toast is shown.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils

suspend fun ImagePreviewFragment.saveToPhone(imagePath: String) {
    // A fragment with no context returns here, so nothing is saved and no toast appears.
    val context = getContext() ?: return
    if (ImageUtils.saveImageToGalleryFromPath(context, imagePath)) {
        Toast.makeText(getContext(), getString(R.string.image_saved), Toast.LENGTH_SHORT).show()
        // Go back to the home screen once the image is saved
        NavHostFragment.findNavController(this@saveToPhone).popBackStack(R.id.HomeFragment, false)

    } else {
        Toast.makeText(getContext(), getString(R.string.failed_to_save_image), Toast.LENGTH_SHORT).show()
    }

}
