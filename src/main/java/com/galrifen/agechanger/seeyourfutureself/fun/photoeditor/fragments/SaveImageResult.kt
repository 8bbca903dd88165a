/*
 * Saves the image at imageUrl through ImageUtils and records the returned name in imageTitle. On
 * success it builds an ImagesInfoData row from imageData, including the negative prompt, width and
 * height, and inserts it through MainActivity's imagesViewModel. A missing required field returns
 * early and skips the final preference update.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.content.ContextWrapper
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoData
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImagePreviewFragment.saveImageResult() {
    val context = context ?: return
    val contentFilePath = imageUrl ?: return
    // The cast throws if the context is not a ContextWrapper.
    val imageSavePair = ImageUtils.saveImageFromUrl(context as ContextWrapper, contentFilePath)
    val hasSaved = imageSavePair.first
    // imageTitle is updated before the success check, so a failed save still changes it.
    imageTitle = imageSavePair.second
    val currentModel = imageData
    // A step count of 80 selects hd_result. Any other value, or a null model or request, selects
    // sd_result.
    val guidanceText = if (currentModel?.imageGenerationRequest?.steps == 80) {
        getString(R.string.hd_result)
    } else {
        getString(R.string.sd_result)
    }
    if (hasSaved) {
        val model = currentModel ?: return
        val styleName = model.styleName ?: return
        val promptText = model.promptText ?: return
        val imageGenerationRequest = model.imageGenerationRequest ?: return
        // A null negative prompt ends the function here. Every later ?: return likewise skips both
        // the insert and the preference update.
        val negativePrompt = imageGenerationRequest.negative_prompt ?: return
        val width = imageGenerationRequest.width
        val height = imageGenerationRequest.height
        val seed = imageGenerationRequest.seed
        val steps = imageGenerationRequest.steps
        val imageTitle = imageTitle ?: return
        // Unlike the other fields, a null ratioText does not return early. toString turns it into
        // the text "null".
        val ratioText = model.ratioText.toString()
        val categoryName = categoryName ?: return
        val styleGroupId = styleGroupId
        // The row uses id 0 and the current time in milliseconds. It is inserted only if the
        // activity is a MainActivity with a non-null imagesViewModel.
        val imagesInfoData = ImagesInfoData(
            0,
            "test",
            styleName,
            promptText,
            negativePrompt,
            width,
            height,
            seed,
            steps,
            imageTitle,
            ratioText.toString(),
            categoryName,
            guidanceText,
            System.currentTimeMillis(),
            styleGroupId
        )
        (activity as? MainActivity)?.imagesViewModel?.insertImage(imagesInfoData)
        withContext(Dispatchers.Main) {
        }
    }
    // The flag is set when the save fails as well, provided no early return was taken.
    if (!isNewSaveEnabled) {
        applicationPreferences.markSaveEnabled(true)
    }
}
