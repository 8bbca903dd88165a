package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Image-to-image parameters; sent as text parts beside the photo. prompt is mutable like
 * ImageGenerationRequest's, so a regenerate can refill it.
 */
@Parcelize
data class ImageGenerationRequestByImg(
    val app_id: String,
    val version: String,
    val os: String,
    val country: String,
    val model: String,
    var prompt: String,
    val negative_prompt: String,
    val strength: Double,
    val seed: Int = 0,
    val steps: Int,
    val guidance: Float
): Parcelable
