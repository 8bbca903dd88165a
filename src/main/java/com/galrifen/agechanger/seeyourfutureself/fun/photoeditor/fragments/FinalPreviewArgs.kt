package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

/**
 * Holds one non-null image path, and equality compares that path.
 */
data class FinalPreviewArgs(val imagePath: String)
{
    companion object {
        /** Reads the imagePath argument as Safe Args does: a missing key or a null value throws. */
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): FinalPreviewArgs {
            bundle.classLoader = FinalPreviewArgs::class.java.classLoader
            if (!bundle.containsKey("imagePath")) {
                throw IllegalArgumentException("Required argument \"imagePath\" is missing and does not have an android:defaultValue")
            }
            val imagePath = bundle.getString("imagePath")
                ?: throw IllegalArgumentException("Argument \"imagePath\" is marked as non-null but was passed a null value.")
            return FinalPreviewArgs(imagePath)
        }
    }
}
