/*
 * Saves the image at imageUrl through ImageUtils and stores imageTitle from the result. If the
 * save succeeded and every required field of imgToImgData is present, it inserts an ImagesInfoData
 * row through MainActivity's imagesViewModel. Any missing field returns at once, which also skips
 * the preference update at the end.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.content.ContextWrapper
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoData
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImagePreviewFragment.saveImageFromImg() {
    val context = context ?: return
    val contentFilePath = imageUrl ?: return
    // The cast throws if the fragment's context is not a ContextWrapper.
    val imageSavePair = ImageUtils.saveImageFromUrl(context as ContextWrapper, contentFilePath)
    val hasSaved = imageSavePair.first
    // imageTitle is overwritten before hasSaved is checked, so it changes even when the save
    // fails.
    imageTitle = imageSavePair.second
    val currentModel = imgToImgData
    // Only a step count of exactly 80 picks hd_result. Any other count, such as 50, or a null
    // model or request picks sd_result.
    val guidanceText = if (currentModel?.imageGenerationRequest?.steps == 80) {
        getString(R.string.hd_result)
    } else {
        getString(R.string.sd_result)
    }
    if (hasSaved) {
        // Each ?: return leaves the whole function, not just this block, so markSaveEnabled is
        // skipped as well.
        val model = currentModel ?: return
        val styleName = model.styleName ?: return
        val promptText = model.promptText ?: return
        val imageGenerationRequest = model.imageGenerationRequest ?: return
        val seed = imageGenerationRequest.seed
        val steps = imageGenerationRequest.steps
        val imageTitle = imageTitle ?: return
        val ratioText = model.ratioText ?: return
        val categoryName = categoryName ?: return
        val styleGroupId = styleGroupId
        // This row has id 0, an empty negative prompt, and zero width and height. It is stored
        // only if the activity is a MainActivity with a non-null imagesViewModel; otherwise
        // nothing is inserted and the function goes on.
        val imagesInfoData = ImagesInfoData(
            0,
            "test",
            styleName,
            promptText,
            "",
            0,
            0,
            seed,
            steps,
            imageTitle,
            ratioText,
            categoryName,
            guidanceText,
            System.currentTimeMillis(),
            styleGroupId
        )
        (activity as? MainActivity)?.imagesViewModel?.insertImage(imagesInfoData)
        withContext(Dispatchers.Main) {
        }
    }
    // This is reached whether or not the save succeeded, as long as no early return fired.
    if (!isNewSaveEnabled) {
        applicationPreferences.markSaveEnabled(true)
    }
}
