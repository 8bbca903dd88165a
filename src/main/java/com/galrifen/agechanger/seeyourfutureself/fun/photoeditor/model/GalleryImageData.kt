package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model

import android.net.Uri

/**
 * Equality covers all four fields, so one uri in two folders differs.
 */
data class GalleryImageData(
    val uri: Uri,                    // Image URI
    val name: String,                // Image name
    val dateAdded: Long,             // Date added timestamp
    val folderName: String           // Folder name
)
