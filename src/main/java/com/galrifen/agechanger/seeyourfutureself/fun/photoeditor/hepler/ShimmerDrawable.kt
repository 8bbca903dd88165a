package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.hepler

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.math.cos
import kotlin.math.sin

/**
 * A Drawable that displays a moving shimmer gradient with a 40-degree angle using coroutines.
 *
 * @param highlightColor The color of the shimmer highlight.
 * @param speed The speed of the shimmer animation (sweeps per second).
 * @param cornerRadius The corner radius for the shimmer drawable.
 */
class ShimmerDrawable(
    private val highlightColor: Int,
    private val speed: Float,
    private val cornerRadius: Float
) : Drawable() {

    private var animator: ValueAnimator? = null
    private var shimmerOffset = 0f
    private val gradientLength = 100 // Adjust for the desired shimmer length
    private val bounds = RectF()
    private val clipPath = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lock = Any()

    // CoroutineScope to handle coroutine-based animations
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var running = false

    /**
     * Starts the shimmer animation using coroutines.
     */
    private fun startShimmerAnimation() {
        scope.launch(Dispatchers.Main) {
            // The offset sweeps from -width to 2*width so the band enters and leaves fully. For
            // example, width 300 gives -300..600.
            animator = ValueAnimator.ofFloat(
                -getBounds().width().toFloat(),
                2 * getBounds().width().toFloat()
            ).apply {
                // One sweep lasts 1000/speed ms, so speed 2 gives 500 ms.
                duration = (1000 / speed).toLong()
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    shimmerOffset = animation.animatedValue as Float
                    invalidateSelf()
                }
                start()
            }
        }
    }

    /**
     * Stops the shimmer animation.
     */
    fun stopShimmerAnimation() {
        scope.launch(Dispatchers.Main) {
            animator?.cancel()
            animator = null
            // Clearing running lets the next draw start a fresh animator.
            running = false
        }
    }

    /**
     * The animation starts on the first draw, when bounds are known. The running flag, checked
     * under lock, keeps repeated draws from launching more animators.
     */
    override fun draw(canvas: Canvas) {
        synchronized(lock) {
            if (!running) {
                running = true
                startShimmerAnimation()
            }

            // Calculate the gradient with a 40-degree direction
            val angleRad = Math.toRadians(40.0)
            // With length 100 at 40 degrees, deltaX ≈ 76.6 and deltaY ≈ 64.3, centred on
            // shimmerOffset.
            val deltaX = (gradientLength * cos(angleRad)).toFloat()
            val deltaY = (gradientLength * sin(angleRad)).toFloat()

            // The edges are transparent with the highlight midway. CLAMP keeps everything beyond
            // the axis ends transparent.
            val gradient = LinearGradient(
                shimmerOffset - deltaX, 0f,
                shimmerOffset + deltaX, deltaY,
                intArrayOf(0x00FFFFFF, highlightColor, 0x00FFFFFF),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )
            paint.shader = gradient

            // Apply rounded corners by clipping the canvas
            bounds.set(getBounds())
            clipPath.reset()
            clipPath.addRoundRect(
                bounds,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
            // The clip confines the full-bounds rect to the rounded outline.
            canvas.clipPath(clipPath)

            // Draw the gradient
            canvas.drawRect(getBounds(), paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        // Translucent because the gradient edges have zero alpha.
        return PixelFormat.TRANSLUCENT
    }
}
