/*
 * Stores an image path, a mutable selection flag, and a viewType that defaults to 1.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model

data class HistoryImage(
    val imagePath: String,
    var isSelected: Boolean,
    var viewType: Int = 1,
)
