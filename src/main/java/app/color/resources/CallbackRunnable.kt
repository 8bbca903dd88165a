/*
 * Runs one stored callback: type picks which listener or behavior gets the stored code, and target
 * is cast to that type at run time, so a mismatched target throws.
 */
package app.color.resources

import com.google.android.material.sidesheet.SideSheetBehavior
import relay.ResultNotifier
import relay.ResultPoster

class CallbackRunnable(
    val code: Int,
    val type: Int,
    val target: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as FontRetrievalCallback).onFontRetrievalFailed(code)
            1 -> (target as ResultPoster).listener.onResult(code)
            2 -> (target as ResultNotifier).listener.onResult(code)
            else -> SideSheetBehavior.b((target as SideSheetBehavior<*>), code)
        }
    }
}
