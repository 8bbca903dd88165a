package vision

import android.graphics.Bitmap
import app.vision.ImageLabeler

/**
 * The face check before a photo is used: the labeler's answer has no face when none of its labels
 * (those that passed its threshold) is "face". The callback gets (no face, 1 when the check ran,
 * the picture).
 */
object ImageLabelingHelper {
    fun isNoFace(labels: List<String>): Boolean = labels.none { it.equals("face", ignoreCase = true) }

    fun labelImage(bitmap: Bitmap, callback: (Boolean, Float, Bitmap) -> Unit) {
        ImageLabeler.labelImage(bitmap) { labels, _, picture -> callback(isNoFace(labels), 1f, picture) }
    }
}
