/*
 * Dispatches a click on the preview dialog by its action code. Code 0 launches
 * shareImageFromDialog and code 1 launches saveToGalleryFromDialog in the fragment's
 * lifecycleScope, passing the dialog. Any other code logs a dislike report, shows a thank-you
 * toast and dismisses the dialog.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import engine.app.analytics.logGAEvents
import kotlinx.coroutines.launch

class PreviewDialogClickListener(
    val fragment: ImagePreviewFragment,
    val dialog: Dialog?,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The launched work is cancelled together with the fragment's lifecycle, and this
                // branch does not dismiss the dialog itself.
                fragment.lifecycleScope.launch {
                    fragment.shareImageFromDialog(dialog)
                }
            }

            1 -> {
                fragment.lifecycleScope.launch {
                    fragment.saveToGalleryFromDialog(dialog)
                }
            }

            else -> {
                fragment.logGAEvents("REPORT_DISLIKE_BTN")
                Toast.makeText(
                    fragment.context,
                    fragment.getString(R.string.thank_you_for_feedback),
                    Toast.LENGTH_SHORT
                ).show()
                dialog?.dismiss()
            }
        }
    }
}
