/*
 * Applies a style picked as a name and group id pair. It stores the name and id on the fragment,
 * along with the template, label and icon that ImageUtils.getTechStyle returns, and then updates
 * the hint, the input field and the avatar.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.StylePrompts

internal class StyleSelectionHandler(private val fragment: TextToImageFragment) : (Pair<String, Int>) -> Unit {
    override fun invoke(info: Pair<String, Int>) {
        fragment.styleName = info.first
        fragment.styleGroupId = info.second
        val style = ImageUtils.getTechStyle(info.first)
        fragment.styleTemplate = style.template
        fragment.styleLabel = fragment.getString(style.labelResId)
        val iconRes = style.iconResId
        fragment.iconResId = iconRes
        val binding = fragment.binding
        // Only this exact name counts as the festival style, which gets the short prompt hint
        // instead of the style label.
        val isFestival = info.first == "tech_trend_festivals"
        binding?.hintText?.text = if (isFestival) fragment.getString(R.string.short_prompt_hint) else fragment.styleLabel
        // The festival style starts with a random sample prompt
        if (isFestival) {
            binding?.inputField?.setText(StylePrompts.prompts.random())
        }
        // A null icon becomes resource id 0, which leaves the avatar with no image.
        binding?.avatarImage?.setImageResource(iconRes ?: 0)
    }
}
