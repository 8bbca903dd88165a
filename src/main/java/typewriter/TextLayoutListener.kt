package typewriter

import android.view.ViewTreeObserver
import android.widget.TextView

/**
 * Waits for the typewriter view's first layout, then fixes its height to the one the whole [text]
 * needs, so the lines below don't jump while the text is typed out.
 */
class TextLayoutListener(private val view: TextView, private val text: String) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val layout = view.layout ?: return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val lines = view.paint.let { paint ->
            val width = layout.width.coerceAtLeast(1)
            android.text.StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build().lineCount
        }
        view.minHeight = lines * view.lineHeight + view.paddingTop + view.paddingBottom
    }
}
