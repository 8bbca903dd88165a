package app.util

// Library-internal members that the build had merged into CompatUtils: okio's AsyncTimeout
// watchdog queue, CameraX's shared executors and okhttp's status-line parser. They reach private
// or obfuscated library state, so this file stays out of the build (build-excluded.txt).

import android.os.Handler
import android.os.Looper

import androidx.camera.core.impl.utils.executor.HandlerScheduledExecutorService
import androidx.camera.core.impl.utils.executor.MainThreadExecutor
import androidx.camera.core.impl.utils.executor.a_2
import androidx.camera.core.impl.utils.executor.f_2

import app.color.resources.ComplexColor

import java.net.ProtocolException
import java.util.concurrent.TimeUnit

import okhttp3.Protocol

import okio.AsyncTimeout

object CompatUtilsInternals {
        @Throws(InterruptedException::class)
        fun awaitTimedOutNode(): AsyncTimeout? {
            val current = AsyncTimeout.head!!
            val head = current.next
            val exception = AsyncTimeout.condition
            return if (head == null) {
                val start = System.nanoTime()
                exception.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // The wait can end early or spuriously, so both the empty queue and the elapsed
                // time are checked again.
                if (AsyncTimeout.head!!.next == null && System.nanoTime() - start >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                    AsyncTimeout.head
                } else {
                    null
                }
            } else {
                val waitDuration = head.timeoutAt - System.nanoTime()
                if (waitDuration > 0L) {
                    exception.await(waitDuration, TimeUnit.NANOSECONDS)
                    null
                } else {
                    AsyncTimeout.head!!.next = head.next
                    head.next = null
                    head
                }
            }
        }

        fun getSharedExecutor(): a_2 {
            // The first read takes no lock; reading again inside the lock keeps two racing threads
            // from creating two instances.
            val current = a_2.d
            return current ?: synchronized(a_2::class.java) {
                a_2.d ?: a_2(0).also { a_2.d = it }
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

        fun parseStatusLine(statusLine: String): ComplexColor {
            val isHttp = statusLine.startsWith("HTTP/1.")
            val v = 9
            var i = 4
            val protocol = if (isHttp) {
                // For "HTTP/1.1 200 OK", index 7 is the minor version digit, index 8 a space, and
                // the code starts at 9; for "ICY 200 OK" it starts at 4.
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
            // A line ending right after the code gives an empty message; otherwise a space must
            // separate code and message.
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
}
