/*
 * Bundles image-generation parameters as a Parcelable so they can pass between Android components.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties; only prompt is mutable.
 */
@Parcelize
data class ImageGenerationRequest(
    val app_id: String = "YOUR_APP_ID",
    val version: String,
    val os: String,
    val country: String,
    var prompt: String,
    val negative_prompt: String,
    val width: Int,
    val height: Int,
    val seed: Int=0,
    val steps: Int
): Parcelable
