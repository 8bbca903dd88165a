package runnables

import android.view.View
import android.widget.TextView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments.BaseFragment
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import java.util.Locale

/**
 * The generation loader's per-second countdown. It starts from the fragment's retryLimit, and each
 * run (one second apart, posted on the seconds view) takes one second off, down to [floorSeconds],
 * where it holds until the result arrives. It shows the seconds left in [secondsView] as
 * " (n Sec)", fills [progressView] and writes the percentage into [statusView]. It stops by itself
 * once the loader is hidden or the fragment's view is gone.
 */
class CountdownRunnable(
    private val fragment: BaseFragment,
    private val statusView: View?,
    private val progressView: View?,
    private val secondsView: View?,
    private val floorSeconds: Int,
    private val indeterminate: Boolean,
) : Runnable {
    private val startSeconds = fragment.retryLimit
    private var remaining = startSeconds

    override fun run() {
        val seconds = secondsView as TextView? ?: return
        if (fragment.view == null || !seconds.isShown) return
        if (remaining > floorSeconds) remaining--
        val percent = (startSeconds - remaining) * 100 / startSeconds.coerceAtLeast(1)
        seconds.text = String.format(Locale.US, " (%d Sec)", remaining)
        (progressView as CircularProgressBar?)?.let {
            it.indeterminateMode = indeterminate
            it.progress = percent.toFloat()
        }
        (statusView as TextView?)?.text = String.format(Locale.US, "%d%%", percent)
        if (remaining > floorSeconds) seconds.postDelayed(this, 1000)
    }
}
