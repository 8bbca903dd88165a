package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest

/**
 * Forwards the request object whole, unlike the multipart image-to-image call.
 */
suspend fun NetworkHelper.getTextToImgRequestCall(
    request: ImageGenerationRequest
): Any? = imageApiService.getTextToImg(
    request
)
