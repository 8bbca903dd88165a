/*
 * Asks the host MainActivity's images view model for all images. A null activity, or an activity
 * of any other type, makes the cast throw.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity

internal class ImageRequestCollector(private val fragment: TextToImageFragment) {
    suspend operator fun invoke() {
        (fragment.activity as MainActivity).imagesViewModel.getAll()
    }
}
