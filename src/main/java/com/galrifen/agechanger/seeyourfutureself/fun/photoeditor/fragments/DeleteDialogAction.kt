/*
 * Deletes a history image file when invoked, reports the outcome in a toast, then drops the path
 * from the activity's images view model and navigates back. The work runs in the fragment's
 * lifecycleScope and stops silently if the fragment has no context or the path is null.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import java.io.File
import kotlinx.coroutines.launch

internal class DeleteDialogAction(
    private val fragment: HistoryImagePreviewFragment,
    private val filePath: String?,
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            val context = fragment.context ?: return@launch
            val path = filePath ?: return@launch

            val file = File(path)
            if (file.exists()) {
                val deleted = file.delete()
                if (deleted) {
                    Toast.makeText(context, "Image deleted", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, "Failed to delete image", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, "File not found", Toast.LENGTH_SHORT).show()
            }
            // This step runs whether the file was deleted, missing or failed to delete, so the
            // entry leaves the list in every case.
            val viewModel = (fragment.activity as MainActivity).imagesViewModel
            viewModel.deleteByName(path)
            fragment.findNavController().navigateUp()
        }
    }
}
