package typewriter

/**
 * Told when the typewriter animation starts and ends.
 */
interface AnimationChangeListener {
    fun onAnimationStart()
    fun onAnimationEnd()
}
