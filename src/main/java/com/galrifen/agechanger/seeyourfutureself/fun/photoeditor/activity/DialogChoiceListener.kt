package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import android.content.DialogInterface
import com.canhub.cropper.CropImageActivity

/**
 * Dialog click listener; [mode] selects whether the target's positive or negative
 * callback runs, or (any other mode) which crop image source is opened.
 */
class DialogChoiceListener(private val target: Any, private val mode: Int) :
    DialogInterface.OnClickListener {

    /**
     * Modes 0 and 1 require a DialogButtonListener target, otherwise the cast throws. Other modes
     * expect a one-argument function. Item 0 opens the camera and any other item opens the
     * gallery.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                val listener = target as DialogButtonListener
                listener.onPositiveClick(dialog)
            }

            1 -> {
                val listener = target as DialogButtonListener
                listener.onNegativeClick(dialog)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val openSource = target as (CropImageActivity.Source) -> Unit

                openSource.invoke(
                    if (which == 0)
                        CropImageActivity.Source.CAMERA
                    else
                        CropImageActivity.Source.GALLERY
                )
            }
        }
    }
}
