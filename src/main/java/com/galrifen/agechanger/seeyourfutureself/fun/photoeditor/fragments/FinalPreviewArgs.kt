package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

/**
 * Holds one non-null image path, and equality compares that path.
 */
data class FinalPreviewArgs(val imagePath: String)
