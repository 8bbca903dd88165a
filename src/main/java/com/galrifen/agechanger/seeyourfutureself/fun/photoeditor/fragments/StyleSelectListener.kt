/*
 * Callback for the tattoo dropdown. It stores the chosen style's group id and name on the
 * fragment, applies the style to the preview and closes the popup.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

internal class StyleSelectListener(
    private val fragment: CreateAIFragment,
    private val styles: List<StylesModel>
) : (Int, String) -> Unit {
    override fun invoke(pos: Int, name: String) {
        fragment.styleGroupId = styles[pos].groupId
        fragment.styleName = name
        fragment.applyStyle(name)
        fragment.popupWindow.dismiss()
    }
}
