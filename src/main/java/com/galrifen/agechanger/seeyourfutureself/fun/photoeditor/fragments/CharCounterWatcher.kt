/*
 * Enforces a 500-character limit on a prompt field and keeps an "n/500" counter beside it, for one
 * of three fragment classes chosen by mode: 0 for AdvancedSettings, 1 for CreateAIFragment, and
 * any other value for TextToImageFragment. Each branch first resets the counter color to white and
 * turns it red from 500 characters up. It then cuts longer text back to its first 500 characters
 * and finally writes the counter from the field's current length. Only afterTextChanged does work;
 * the other two callbacks are empty.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R

/**
 * The mode must match the fragment's actual class, because each branch casts fragment directly and
 * a mismatch throws ClassCastException.
 */
class CharCounterWatcher(
    private val fragment: BaseFragment,
    private val mode: Int
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                val settings = fragment as AdvancedSettings
                settings.binding?.let {
                    it.counterText
                }?.setTextColor(settings.appContext?.let {
                    ContextCompat.getColor(
                        it,
                        R.color.text_white
                    )
                } ?: return)
                val len: Int = s?.length ?: 0
                // The threshold is 499, so the counter is red at exactly 500 characters as well:
                // 499 stays white, while 500 and 520 turn red.
                if (len > 499)
                    settings.binding?.let {
                        it.counterText
                    }?.setTextColor(settings.appContext?.let {
                        ContextCompat.getColor(
                            it,
                            R.color.red
                        )
                    } ?: return)
                if (len > 500) {
                    // Example: if a paste brings s to 520 characters, the field is replaced with
                    // characters 0 to 499 and the caret moves to index 500, the new end.
                    settings.binding?.inputField?.setText(s?.subSequence(0, 500))
                    settings.binding?.inputField?.setSelection(500)
                }
                // The count comes from the field itself rather than from s, so after a cut it
                // reads 500/500 instead of 520/500.
                settings.binding?.inputField?.text?.length?.let {
                    settings.binding?.counterText?.text = "$it/500"
                }
            }
            1 -> {
                val fragment = fragment as CreateAIFragment
                fragment.binding?.let {
                    // This branch reads the fragment's context rather than appContext and uses
                    // footerText and inputView; the whole block is skipped while binding is null.
                    it.footerText.setTextColor(fragment.context?.let { ctx ->
                        ContextCompat.getColor(
                            ctx,
                            R.color.text_white
                        )
                    } ?: return)
                    val len: Int = s?.length ?: 0
                    if (len > 499) it.footerText.setTextColor(
                        fragment.context?.let {
                            ContextCompat.getColor(
                                it,
                                R.color.red
                            )
                        } ?: return
                    )
                    if (len > 500) {
                        it.inputView.setText(s?.subSequence(0, 500))
                        it.inputView.setSelection(500)
                    }
                    it.inputView.text?.length?.let { length ->
                        it.footerText.text =
                            "$length/500"
                    }
                }
            }
            else -> {
                val fragment = fragment as TextToImageFragment
                fragment.binding?.counterText?.setTextColor(
                    fragment.appContext?.let {
                        ContextCompat.getColor(
                            it,
                            R.color.text_white
                        )
                    } ?: return
                )
                val len: Int = s?.length ?: 0
                if (len > 499) fragment.binding?.counterText?.setTextColor(
                    fragment.appContext?.let {
                        ContextCompat.getColor(
                            it,
                            R.color.red
                        )
                    } ?: return
                )
                if (len > 500) {
                    fragment.binding?.inputField?.setText(s?.subSequence(0, 500))
                    fragment.binding?.inputField?.setSelection(500)
                }
                fragment.binding?.inputField?.text?.length?.let {
                    fragment.binding?.counterText?.text =
                        "$it/500"
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
