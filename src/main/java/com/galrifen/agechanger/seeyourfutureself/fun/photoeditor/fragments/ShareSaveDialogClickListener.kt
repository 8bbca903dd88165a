/*
 * Handles the title view of the save/share dialog: mode 0 launches shareFromDialog and any other
 * mode launches saveFromDialog, each in the preview's lifecycleScope and each given the dialog,
 * which may be null.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ShareSaveDialogClickListener(
    private val preview: FinalPreview,
    private val dialog: Dialog?,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                preview.lifecycleScope.launch {
                    preview.shareFromDialog(dialog)
                }
            }
            else -> {
                preview.lifecycleScope.launch {
                    preview.saveFromDialog(dialog)
                }
            }
        }
    }
}
