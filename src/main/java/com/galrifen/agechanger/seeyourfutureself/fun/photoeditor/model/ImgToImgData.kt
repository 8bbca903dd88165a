/*
 * Parcelable photo-based generation result: the picture URL, its display texts and the request
 * behind it.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImgToImgData(
    val url: String, val promptText: String, val styleName : String, val ratioText : String, val imageGenerationRequest: ImageGenerationRequestByImg
): Parcelable
