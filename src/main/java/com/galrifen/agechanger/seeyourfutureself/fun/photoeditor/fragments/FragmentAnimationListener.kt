/*
 * Toggles view visibility around an animation, with mode deciding what target is cast to: mode 1
 * shows the ProfileBinding's infoLayout at start, mode 0 hides it at end, and any other mode, at
 * end, hides the MainFragment's animatedView and shows its revealedView.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import app.binding2.ProfileBinding

class FragmentAnimationListener(
    @JvmField val target: Any,
    @JvmField val mode: Int,
) : Animation.AnimationListener {

    private fun ignoreStart(animation: Animation?) {}

    private fun ignoreEnd(animation: Animation?) {}

    private fun ignoreRepeat(animation: Animation?) {}

    private fun ignoreCancel(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {
        when (mode) {
            1 -> {
                ((target as ProfileBinding).infoLayout as LinearLayout).visibility = View.VISIBLE
            }
            else -> return
        }
    }

    override fun onAnimationEnd(animation: Animation?) {
        when (mode) {
            0 -> {
                ((target as ProfileBinding).infoLayout as LinearLayout).visibility = View.GONE
            }
            1 -> {
                return
            }
            else -> {
                // If the fragment's binding is null, the safe calls leave both views untouched.
                val fragment = target as MainFragment
                val animatedView: View? = fragment.binding?.animatedView
                animatedView?.visibility = View.GONE
                val revealedView: View? = fragment.binding?.revealedView
                revealedView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Repeats change nothing in any mode.
     */
    override fun onAnimationRepeat(animation: Animation?) {
    }
}
