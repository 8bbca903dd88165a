package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model

/**
 * One date header of the device gallery grid with the pictures taken that day.
 */
data class SectionedImages(
    val date: String,
    val images: List<GalleryImageData>
)
