/*
 * Reports keyboard visibility by watching a view's height on every global layout pass, keeping the
 * last seen height in a Ref shared with the caller.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.view.View
import android.view.ViewTreeObserver

import kotlin.jvm.internal.Ref

class KeyboardVisibilityListener(
    private val view: View,
    private val previousHeight: Ref.ObjectRef<Int?>,
    private val onKeyboardVisibilityChanged: (Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {

        val currentHeight = view.height
        // On the first pass previous is null, so false is reported and the height is stored; a
        // later change from 1200 to 700 reports true.
        if (previousHeight.element == null || currentHeight != previousHeight.element) {

            // A view that got shorter than before is reported as keyboard shown
            onKeyboardVisibilityChanged(currentHeight < (previousHeight.element ?: 0))
            previousHeight.element = currentHeight
        }
    }
}
