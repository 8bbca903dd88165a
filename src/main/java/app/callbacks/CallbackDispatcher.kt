/*
 * Delivers one accepted value in a way picked by kind. Kind 0 forwards it to the Consumer in
 * target. Kind 1 gives it to a ResultReceiver, using RequestResult(-3) when the value is null. Any
 * other kind uses target as a String key into RequestWorker.pendingReplies and passes the result
 * to each consumer waiting under that key.
 */
package app.callbacks

import androidx.core.util.Consumer
import java.util.ArrayList
import results.ResultReceiver
import support.RequestResult
import support.RequestWorker

/** Handles an accepted value in the way selected by [kind]. */
class CallbackDispatcher : Consumer<Any?> {

    /**
     * Set once by a constructor; the no-argument constructor makes it 0, so accept throws until
     * target is assigned.
     */
    @JvmField
    val kind: Int
    @JvmField
    var target: Any? = null

    constructor() {
        kind = 0
    }

    constructor(t: Any?, i: Int) {

        kind = i
        target = t
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                ((target as Consumer<Any?>?) ?: throw NullPointerException("Listener is not set.")).accept(t)
            }
            1 -> {
                (target as ResultReceiver).onResult((t as RequestResult?) ?: RequestResult(-3))
            }
            else -> {
                val result = t as RequestResult?
                // Take the pending listeners out under the lock, then notify them outside of it.
                val arrayList = synchronized(RequestWorker.lock) {
                    val list = RequestWorker.pendingReplies
                    val arrayList = list.getOrDefault((target as String?), null) as ArrayList<*>?

                    if (arrayList == null) {
                        // No entry for the key, so nobody is notified; a later dispatch for an
                        // already removed key ends here too.
                        return
                    }
                    // Lookup and removal share one lock, so two concurrent dispatches for a key
                    // cannot both take its list.
                    list.remove(target as String?)
                    arrayList
                }

                for (acceptable in arrayList) {
                    (acceptable as Consumer<Any?>).accept(result)
                }
            }
        }
    }
}
