/*
 * Static helpers that need no instance. Three getters each lazily create one shared executor: they
 * read a static field without a lock, then check it again under a lock on the class before they
 * store a new instance. The timeout helper reads and relinks AsyncTimeout's shared queue and waits
 * on its condition, so callers must hold the lock that the condition belongs to.
 */
package app.util

import compat.DrawableTintCompat
import compat.WrappedDrawable

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

import androidx.camera.core.impl.utils.executor.HandlerScheduledExecutorService
import androidx.camera.core.impl.utils.executor.MainThreadExecutor
import androidx.camera.core.impl.utils.executor.a_2
import androidx.camera.core.impl.utils.executor.f_2

import app.color.resources.ComplexColor

import engine.app.fcm.GCMPreferences

import java.net.ProtocolException
import java.util.concurrent.TimeUnit

import okhttp3.Protocol

import okio.AsyncTimeout

abstract class CompatUtils {
    abstract fun <T> resolveEntries(key: String, value: List<T>): List<T>

    companion object {
        // Stores the value under sourceKey plus one under targetKey; the value under sourceKey
        // changes only when both keys are equal.
        fun incrementFeature(preferences: GCMPreferences, sourceKey: String, targetKey: String) {
            val currentValue = preferences.getFeatureValue(sourceKey)
            preferences.setFeatureValue(targetKey, currentValue + 1)
        }

        // Performs one wait step on the queue behind the sentinel AsyncTimeout.head, which must be
        // non-null. It returns null when the caller should loop again, or the sentinel when the
        // queue stayed empty for a full idle period. Otherwise it unlinks the first node and
        // returns it once that node's deadline has passed.
        @Throws(InterruptedException::class)
        fun awaitTimedOutNode(): AsyncTimeout? {
            val current = AsyncTimeout.head!!
            val head = current.next
            val exception = AsyncTimeout.condition
            return if (head == null) {
                val start = System.nanoTime()
                exception.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                if (AsyncTimeout.head!!.next == null && System.nanoTime() - start >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                    AsyncTimeout.head
                } else {
                    null
                }
            } else {
                // timeoutAt is in System.nanoTime units, so a node due 5 ms from now makes this
                // wait about 5 ms and return null with the node still queued.
                val waitDuration = head.timeoutAt - System.nanoTime()
                if (waitDuration > 0L) {
                    exception.await(waitDuration, TimeUnit.NANOSECONDS)
                    null
                } else {
                    // Clearing next detaches the due node, so it is not reached through the queue
                    // again.
                    AsyncTimeout.head!!.next = head.next
                    head.next = null
                    head
                }
            }
        }

        // The check inside the lock stops two threads that both saw null from each creating an
        // instance.
        fun getSharedExecutor(): a_2 {
            val current = a_2.d
            return current ?: synchronized(a_2::class.java) {
                a_2.d ?: a_2(0).also { a_2.d = it }
            }
        }

        fun loadEmojiConsistencySet(): Set<*> {
            return try {
                val clazz = Class.forName("android.text.EmojiConsistency")
                val method = clazz.getMethod("getEmojiConsistencySet", *emptyArray())
                val result = method.invoke(null, *emptyArray<Any>())
                // Each of these cases gives an empty set: a null result, a set with any element
                // that is not an IntArray, or a result that is not a set, whose cast throws into
                // the catch.
                when {
                    result == null -> emptySet<Any>()
                    (result as Set<*>).any { it !is IntArray } -> emptySet<Any>()
                    else -> result as Set<*>
                }
            } catch (_: Throwable) {
                emptySet<Any>()
            }
        }

        // Last element of the progression from value towards end with the given step
        fun alignEndToStep(value: Int, end: Int, step: Int): Int {
            // For step 3, value 0 and end 10, ee is 1, vv is 0 and r is 1, so the result is 9, the
            // last of 0, 3, 6, 9. For step -4, value 10 and end 0, ee is 0, vv is 2 and r is 2, so
            // the result is 2.
            return when {
                step > 0 -> {
                    if (value >= end) end else {
                        var s = step
                        var e = end
                        // Kotlin's % keeps the sign of the dividend, so each remainder is shifted
                        // into the range 0 until s; for example, -7 % 3 is -1, which becomes 2.
                        val ee = (e % s).let { if (it < 0) it + s else it }
                        val vv = (value % s).let { if (it < 0) it + s else it }
                        val r = ((ee - vv) % s).let { if (it < 0) it + s else it }
                        end - r
                    }
                }
                step < 0 -> {
                    if (value <= end) end else {
                        var s = -step
                        var e = end
                        val ee = (e % s).let { if (it < 0) it + s else it }
                        val vv = (value % s).let { if (it < 0) it + s else it }
                        val r = ((vv - ee) % s).let { if (it < 0) it + s else it }
                        end + r
                    }
                }
                else -> throw IllegalArgumentException("Step is zero.")
            }
        }

        fun getSharedPool(): f_2 {
            val current = f_2.d
            return current ?: synchronized(f_2::class.java) {
                f_2.d ?: f_2().also { f_2.d = it }
            }
        }

        fun getMainThreadExecutor(): HandlerScheduledExecutorService {
            val current = MainThreadExecutor.sInstance
            return current ?: synchronized(MainThreadExecutor::class.java) {
                MainThreadExecutor.sInstance ?: HandlerScheduledExecutorService(Handler(Looper.getMainLooper())).also { MainThreadExecutor.sInstance = it }
            }
        }

        // Any malformed part throws ProtocolException. For HTTP/1.1 200 OK, the digit at index 7
        // gives HTTP_1_1, the code is read from index 9 as 200 and the message is OK. An ICY line
        // gives HTTP_1_0 and has its code read from index 4.
        fun parseStatusLine(statusLine: String): ComplexColor {
            val isHttp = statusLine.startsWith("HTTP/1.")
            val v = 9
            var i = 4
            val protocol = if (isHttp) {
                if (statusLine.length < v || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                when (statusLine[7].code - 48) {
                    0 -> Protocol.HTTP_1_0
                    1 -> Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }.also {
                    i = 9
                }
            } else if (statusLine.startsWith("ICY ")) {
                Protocol.HTTP_1_0
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            if (statusLine.length < i + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code = try {
                statusLine.substring(i, i + 3).toInt()
            } catch (_: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // A line that ends right after the code gets an empty message; otherwise a space must
            // follow the code.
            val message = if (statusLine.length <= i + 3) {
                ""
            } else {
                if (statusLine[i + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                statusLine.substring(i + 4)
            }
            return ComplexColor(protocol, code, message)
        }

        // The three tint helpers forward to DrawableTintCompat and pass a null tint list or mode
        // through as given.
        fun tintDrawable(drawable: Drawable, i: Int) {
            DrawableTintCompat.setTint(drawable, i)
        }

        fun applyTintList(drawable: Drawable, tintList: ColorStateList?) {
            DrawableTintCompat.setTintList(drawable, tintList)
        }

        fun applyTintMode(drawable: Drawable, mode: PorterDuff.Mode?) {
            DrawableTintCompat.setTintMode(drawable, mode)
        }

        // A wrapped drawable unwraps to its inner drawable; any other drawable is returned as is
        fun unwrapDrawable(drawable: Drawable): Drawable? {
            return if (drawable is WrappedDrawable) {
                drawable.wrappedDrawable
            } else {
                drawable
            }
        }
    }
}
