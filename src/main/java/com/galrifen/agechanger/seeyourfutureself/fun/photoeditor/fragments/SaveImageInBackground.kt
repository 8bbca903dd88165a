/*
 * Runs saveImageResult on the IO dispatcher and suspends until it completes.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveImageInBackground(fragment: ImagePreviewFragment) =
    withContext(Dispatchers.IO) { fragment.saveImageResult() }
