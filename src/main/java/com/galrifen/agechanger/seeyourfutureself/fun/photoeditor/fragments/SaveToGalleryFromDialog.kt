/*
 * Saves the fragment's current image, found by imageTitle, to the gallery. On success it shows a
 * toast, closes the dialog and pops back to the home destination. On failure it only shows a
 * failure toast.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils

suspend fun ImagePreviewFragment.saveToGalleryFromDialog(dialog: Dialog?) {
    val context = getContext() ?: return
    // Without a title there is nothing to save, so the call returns silently, with no toast and
    // with the dialog left open.
    val title = imageTitle ?: return
    if (ImageUtils.saveBitmapToGallery(context, title)) {
        Toast.makeText(getContext(), getString(R.string.image_saved), Toast.LENGTH_SHORT).show()
        dialog?.dismiss()
        // Go back to the home screen once the image is saved
        NavHostFragment.findNavController(this@saveToGalleryFromDialog).popBackStack(R.id.HomeFragment, false)

    } else {
        Toast.makeText(getContext(), getString(R.string.failed_to_save_image), Toast.LENGTH_SHORT).show()
    }

}
