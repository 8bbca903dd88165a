/*
 * Reacts to a prepared video, chosen by type. The two billing themes loop the video, show it and
 * hide their placeholder and Lottie views, while any other type starts the tutorial's video. The
 * activity must be of the class that type expects.
 */
package app.media.listeners

import android.app.Activity
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import com.application.tutorial.activity.TutorialActivityTutorial2
import engine.app.inapp.BillingListActivitytheme1
import engine.app.inapp.BillingListActivitytheme2

class VideoPreparedListener(
    val activity: Activity,
    val type: Int,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        when (type) {
            0 -> {
                val activitytheme = activity as BillingListActivitytheme1
                println("BillingListActivitytheme1.startVideo asdfhasjkdhf>>>1")
                // Looping is set here because these branches never call start; playback starts
                // elsewhere.
                player.isLooping = true
                activitytheme.videoView!!.visibility = View.VISIBLE
                activitytheme.thumbView!!.visibility = View.GONE
                activitytheme.lottieView!!.visibility = View.GONE
            }

            1 -> {
                val activitytheme = activity as BillingListActivitytheme2
                player.isLooping = true
                activitytheme.videoView!!.visibility = View.VISIBLE
                activitytheme.gifImageView!!.visibility = View.GONE
                activitytheme.lottieView!!.visibility = View.GONE
                // Theme 2 also hides the overlay over the video on the main thread 300 ms later.
                Handler(Looper.getMainLooper()).postDelayed({ activitytheme.videoOverlay?.visibility = View.GONE }, 300)
            }

            else -> {
                val tutorial = activity as TutorialActivityTutorial2
                // Only the tutorial branch starts playback itself, once the player is ready.
                tutorial.videoView.start()
            }
        }
    }
}
