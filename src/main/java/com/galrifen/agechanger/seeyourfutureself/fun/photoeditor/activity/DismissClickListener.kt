package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import android.app.Dialog
import android.view.View

/**
 * Dismisses the given dialog when the view is clicked.
 */
class DismissClickListener(val dialog: Dialog?, val mode: Int) : View.OnClickListener {
    /**
     * Both modes dismiss the dialog, so mode does not change behaviour.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> dialog?.dismiss()
            else -> dialog?.dismiss()
        }
    }
}
