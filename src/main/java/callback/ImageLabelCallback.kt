package callback

import android.graphics.Bitmap

/** What the image labeler hands back: the labels that passed its threshold, a message, the picture. */
typealias ImageLabelCallback = (List<String>, String, Bitmap) -> Unit
