/*
 * Switches to the main dispatcher so showImgToImgPreview can set LiveData values and touch views,
 * then resumes in the caller's context afterwards.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImgToImgData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TextToImageFragment.launchImgToImgPreview(imgToImgData: ImgToImgData) {
    withContext(Dispatchers.Main) {
        this@launchImgToImgPreview.showImgToImgPreview(imgToImgData)
    }
}
