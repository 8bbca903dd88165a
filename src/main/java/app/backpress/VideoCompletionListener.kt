/*
 * Restarts the activity's videoView whenever playback completes, so the video plays in a loop.
 */
package app.backpress

import android.media.MediaPlayer
import com.application.tutorial.activity.TutorialActivityTutorial2

class VideoCompletionListener(private val activity: TutorialActivityTutorial2) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        activity.videoView.start()
    }
}
