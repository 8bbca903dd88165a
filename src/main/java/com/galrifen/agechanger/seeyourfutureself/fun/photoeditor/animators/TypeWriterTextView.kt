/*
 * Shows a string one character at a time by reposting a runnable on a main-looper handler, each
 * run setting a longer prefix until the whole string is shown. animateText registers a
 * TextLayoutListener, resets the index and starts a fresh chain, and the started flag stays true
 * until typing ends.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.animators

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import typewriter.AnimationChangeListener
import typewriter.TextLayoutListener

class TypeWriterTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    companion object {
        const val FLAG_NONE = 0
    }

    private var text: String? = null
    private var index = 0
    private var layoutListener: TextLayoutListener? = null
    private var characterDelay: Long = 20
    private val useLayoutListener = true
    private var started = false
    private val handler: Handler = Handler(Looper.getMainLooper())
    val typingRunnable: Runnable = object : Runnable {
        override fun run() {
            val charactersSoFar: CharSequence? = text?.subSequence(0, index)
            setText(charactersSoFar)
            // Keeps going while the prefix is shorter than the text, and a text of exactly "\n"
            // stops after one run; for "Hi" the runs show "", "H", "Hi", then clear started.
            if (charactersSoFar?.length?.let { text?.length?.minus(it) } != 0 && text != "\n") {
                index++
                handler.postDelayed(this, characterDelay)
            } else {
                started = false
            }
        }
    }

    fun animateText(textToAnimate: String) {
        val text = textToAnimate.toString()
        if (useLayoutListener) {
            layoutListener = TextLayoutListener(this, text)
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
        this.text = text
        index = 0
        started = true
        setText("")
        // Cancels any chain still running, so calling again mid-animation leaves one typist.
        handler.removeCallbacks(typingRunnable)
        handler.postDelayed(typingRunnable, characterDelay)
    }

    /** Other names for the typing state: whether a text is being typed, its handler and the whole text. */
    var isTyping: Boolean
        get() = started
        set(value) { started = value }
    val typingHandler: Handler get() = handler
    val fullText: String? get() = text

    fun setCharacterDelay(delay: Long) {
        characterDelay = delay
    }

    fun setOnAnimationChangeListener(listener: AnimationChangeListener?) {
    }
}
