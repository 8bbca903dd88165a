/*
 * Runs imagesViewModel.getAll, then designViewModel.loadAllImages with the activity.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

internal suspend fun MainActivity.loadStoredImages() {
    imagesViewModel.getAll()
    designViewModel.loadAllImages(this)
}
