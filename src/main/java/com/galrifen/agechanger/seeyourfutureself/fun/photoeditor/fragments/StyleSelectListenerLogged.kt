/*
 * Callback for the sticker dropdown. It prints a trace line, then stores the picked style's group
 * id and name, applies the style and dismisses the popup; pos must be a valid index into styles.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

internal class StyleSelectListenerLogged(
    private val fragment: CreateAIFragment,
    private val styles: List<StylesModel>
) : (Int, String) -> Unit {
    override fun invoke(pos: Int, name: String) {
        println("CreateAIFragment.showDropdown45435354 <<<222")
        fragment.styleGroupId = styles[pos].groupId
        fragment.styleName = name
        fragment.applyStyle(name)
        fragment.popupWindow.dismiss()
    }
}
