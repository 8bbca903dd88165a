/*
 * Suspending step that checks the fragment's 1:1 ratio chip through the fragment's static helper.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

internal class RatioSetupCollector(private val fragment: TextToImageFragment) {
    suspend operator fun invoke() {
        TextToImageFragment.checkRatioChip(fragment, "1:1")
    }
}
