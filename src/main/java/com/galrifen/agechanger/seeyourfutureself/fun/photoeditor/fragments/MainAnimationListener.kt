/*
 * Hides the main screen's placeholder when an animation starts and starts the stored animation on
 * the animation view whenever one ends; with a null binding both steps do nothing.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.view.View
import android.view.animation.Animation

class MainAnimationListener(
    private val fragment: MainFragment,
    private val animation: Animation
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        fragment.binding?.placeholderView?.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: Animation) {
        fragment.binding?.animationView?.startAnimation(this.animation)
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
