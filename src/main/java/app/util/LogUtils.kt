package app.util

import android.util.Log

/** The engine's debug log: a message built in a StringBuilder, completed with one value. */
object LogUtils {
    @JvmStatic
    fun appendAndLog(message: StringBuilder, value: String?, tag: String) {
        Log.d(tag, message.append(value).toString())
    }
}
