/*
 * Copies prompt settings from a fragment-result Bundle into the fragment. The key is ignored,
 * absent ints read as 0, and an absent prompt becomes "null".
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.os.Bundle

internal class OnViewCreatedBundleHandler(
    private val fragment: TextToImageFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        fragment.negativePrompt = bundle.getString("negative_prompt").toString()
        fragment.steps = bundle.getInt("image_steps_key")
        fragment.defaultSize = bundle.getInt("image_steps_key_img_to_img")
    }
}
