/*
 * Handles the preview screen's clicks: 0 crops the image and starts a face swap behind a progress
 * dialog, 1 goes back to the input details screen with the current style settings, and any other
 * code navigates up.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import androidx.navigation.fragment.NavHostFragment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R

import kotlinx.coroutines.launch

class PreviewClickListener(
    private val fragment: CapturedImagePreviewFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The dialog is non-cancelable, so the user cannot dismiss it with back while
                // processing; it is handed to performFaceSwap together with the cropped bitmap.
                val progressDialog = ProgressDialog(fragment.context).apply {
                    setMessage("Processing image, please wait...")
                    setCancelable(false)
                    show()
                }

                fragment.binding?.let {
                    it.cropImageView?.getCroppedImage()?.let { croppedBitmap ->
                        fragment.lifecycleScope.launch {
                            fragment.performFaceSwap(croppedBitmap, progressDialog)
                        }
                    }
                } ?: progressDialog.dismiss()
            }
            1 -> {
                val bundle = Bundle().apply {
                    putString("selectedStyle", fragment.selectedStyle)
                    putString("style_list_type", fragment.styleListType.toString())
                    putInt("styleGroupId", fragment.styleGroupId)
                    putBoolean("isFromTrending", fragment.fromTrending)
                }
                // The preview is popped first, so after the navigation it is no longer on the back
                // stack.
                NavHostFragment.findNavController(fragment).popBackStack()
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_ImagePreviewFragment_to_InputDetailsFragment, bundle, null)
            }
            else -> {
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        }
    }
}
