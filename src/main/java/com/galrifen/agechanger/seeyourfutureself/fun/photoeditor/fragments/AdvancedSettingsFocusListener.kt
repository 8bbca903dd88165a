/*
 * When the watched view gains focus, hides the extra panel, clears the root tint and sets
 * isToggled false, the same collapsed state a mode-2 click leaves.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.view.View

class AdvancedSettingsFocusListener(
    private val settings: AdvancedSettings
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            settings.binding?.extra?.visibility = View.GONE
            settings.binding?.rootLayout?.backgroundTintList = null
            settings.isToggled = false
        }
    }
}
