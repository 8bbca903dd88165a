/*
 * Lets a scrollable edit text scroll inside a parent that would otherwise take its touch events.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

class ScrollTouchListener(
    private val view: AppCompatEditText
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == view.id) {
            if (v.canScrollVertically(-1) || v.canScrollVertically(1)) {
                // While the text can scroll, the parent is told not to intercept; UP or CANCEL
                // hands the gesture back to it.
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                v.performClick()
            }
        }
        // Returning false leaves the event to the view's own handling.
        return false
    }
}
