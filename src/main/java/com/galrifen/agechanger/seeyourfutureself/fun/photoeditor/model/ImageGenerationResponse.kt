package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model

/**
 * Answer to a text-to-image or image-to-image request: img is the absolute http(s) URL of the
 * generated picture, which the app downloads and shows.
 */
data class ImageGenerationResponse(
    val img: String
)
