/*
 * Handles playback errors for the two billing themes. Type 0 swaps theme 1's video for its
 * thumbnail, and any other type swaps theme 2's video for its GIF view. The activity must be of
 * the matching class.
 */
package app.media.listeners

import android.app.Activity
import android.media.MediaPlayer
import android.view.View
import engine.app.inapp.BillingListActivitytheme1
import engine.app.inapp.BillingListActivitytheme2

class VideoErrorListener(
    val activity: Activity,
    val type: Int,
) : MediaPlayer.OnErrorListener {
    override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (type) {
            0 -> {
                val activitytheme = activity as BillingListActivitytheme1
                println("BillingListActivitytheme1.startVideo asdfhasjkdhf>>>2")
                activitytheme.videoView!!.visibility = View.GONE
                activitytheme.thumbView!!.visibility = View.VISIBLE
                // Returning false reports the error as unhandled, so MediaPlayer goes on to call
                // its completion listener.
                return false
            }

            else -> {
                val activitytheme = activity as BillingListActivitytheme2
                activitytheme.videoView!!.visibility = View.GONE
                activitytheme.gifImageView!!.visibility = View.VISIBLE
                return false
            }
        }
    }
}
