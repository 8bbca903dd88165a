package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.widget.PopupWindow

/**
 * The style dropdown's dismiss listener: a pick already applied the style, and closing it by
 * tapping outside keeps the current one, so there is nothing to undo.
 */
class DropdownDismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {
    }
}
