/*
 * Whenever the checked radio button changes, the header's action view is enabled and styled with
 * the save background and text colour, provided the preview fragment still has a context.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import androidx.core.content.ContextCompat
import app.binding2.HeaderBinding

class ImagePreviewCheckListener(
    val binding: HeaderBinding,
    val previewFragment: ImagePreviewFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup?, i: Int) {
        // The cast throws if the header's action view is not an AppCompatButton.
        val button = binding.actionView as AppCompatButton
        button.isEnabled = true
        previewFragment.context?.let {
            button.background = ContextCompat.getDrawable(it, R.drawable.save_btn)
            previewFragment.context?.let { colorContext ->
                button.setTextColor(ContextCompat.getColor(colorContext, R.color.text_color))
            }
        }
    }
}
