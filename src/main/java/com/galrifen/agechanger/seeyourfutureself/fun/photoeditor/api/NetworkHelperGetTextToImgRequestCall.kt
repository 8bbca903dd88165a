/*
 * Passes the request object unchanged to imageApiService.getTextToImg, without building the
 * multipart parts the image-to-image helper needs; nothing is sent until the returned Call is
 * executed or enqueued.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import retrofit2.Call

fun NetworkHelper.getTextToImgRequestCall(
    request: ImageGenerationRequest
): Call<ImageGenerationResponse> = imageApiService.getTextToImg(
    request
)
