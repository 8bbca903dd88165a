/*
 * Selects the given ratio chip, defaulting to "1:1" when none is passed.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

internal fun TextToImageFragment.applyInitialRatio(initialRatio: String?) {
    val ratio = initialRatio ?: "1:1"
    this.checkRatioChip(ratio)
}
