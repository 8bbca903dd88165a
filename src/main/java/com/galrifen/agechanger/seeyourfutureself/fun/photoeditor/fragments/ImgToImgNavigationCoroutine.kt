/*
 * Waits seven seconds inside the calling coroutine, then hands the image-to-image response and its
 * request to navigateToPreviewForImgToImg.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequestByImg
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import kotlinx.coroutines.delay

internal suspend fun TextToImageFragment.runImgToImgNavigation(
    response: ImageGenerationResponse,
    img: ImageGenerationRequestByImg
) {
    // The wait suspends rather than blocks, so cancelling the scope here means the navigation
    // never happens.
    delay(7_000)
    this.navigateToPreviewForImgToImg(response, img)
}
