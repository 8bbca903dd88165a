package app.vision

import android.graphics.Bitmap
import callback.ImageLabelCallback
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.automl.FirebaseAutoMLLocalModel
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler
import com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceAutoMLImageLabelerOptions

/**
 * One labeler is built when this object is first used, from the AutoML model in the app's assets,
 * and every call shares it.
 */
object ImageLabeler {
    val labeler: FirebaseVisionImageLabeler = run {
        val localModel = FirebaseAutoMLLocalModel.Builder()
            .setAssetFilePath("automl/manifest.json") // Path to your manifest
            .build()

        val options = FirebaseVisionOnDeviceAutoMLImageLabelerOptions.Builder(localModel)
            .build()

        FirebaseVision.getInstance().getOnDeviceAutoMLImageLabeler(options)
    }

    // Threshold for confidence (label score). Only labels with scores >= this threshold will be considered.
    @JvmStatic
    fun labelImage(bitmap: Bitmap, callback: ImageLabelCallback) {

        // Labels scoring below 0.7 are dropped: 0.69 is excluded and 0.7 is kept.
        var threshold = 0.7f
        if (threshold < 0 && threshold > 1) {
            threshold = 0.7f
        }

        // Convert Bitmap to FirebaseVisionImage
        val firebaseImage = FirebaseVisionImage.fromBitmap(bitmap)

        // Apply the model for image labeling
        labeler.processImage(firebaseImage)
            .addOnSuccessListener { labels ->
                // Filter the labels based on the threshold score
                val filteredLabels = labels.filter { label ->
                    label.confidence >= threshold
                }.map { it.text }  // Extract the text of the labels

                // The callback runs once, on success or on failure, and always gets the input
                // bitmap back. An empty list can mean no label passed the threshold or a failure,
                // so the message tells them apart.
                callback(filteredLabels, "Successfully Fetched", bitmap)
            }
            .addOnFailureListener { e ->
                val message = e.localizedMessage ?: e.message ?: "Oops something went wrong"
                // The message is never null because it falls back from the localized message to
                // the plain one to a fixed text.
                callback(emptyList(), message, bitmap)
            }
    }
}
