/*
 * Receives each emitted style list and opens the fragment's style dropdown on the anchor view.
 * Mode 0 shows stickers, mode 1 tattoos and every other mode logos, each with its own selection
 * listener built over the same list.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.view.View
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments.CreateAIFragment.Companion.showStyleDropdown
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the collected sticker, tattoo or logo designs in a dropdown anchored to [view];
 * [mode] selects the design type.
 */
class DesignListCollector(
    private val fragment: CreateAIFragment,
    private val view: View,
    private val mode: Int,
) : FlowCollector<Any?> {

    /**
     * The value is cast unchecked to List<StylesModel>; a non-list value throws
     * ClassCastException, while a list of another element type fails only later when an item is
     * read.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val list = value as List<StylesModel>
                fragment.showStyleDropdown(
                    view,
                    list,
                    DesignType.STICKERS,
                    StyleSelectListenerLogged(fragment, list)
                )
            }
            1 -> {
                val list = value as List<StylesModel>
                println("CreateAIFragment.showDropdown45435354 <<<222")
                fragment.showStyleDropdown(
                    view,
                    list,
                    DesignType.TATTOOS,
                    StyleSelectListener(fragment, list)
                )
            }
            else -> {
                // Reached for any mode other than 0 or 1, e.g. 2 or 7, so logos are the fallback.
                val list = value as List<StylesModel>
                println("CreateAIFragment.showDropdown45435354 <<<222")
                fragment.showStyleDropdown(
                    view,
                    list,
                    DesignType.LOGOS,
                    StyleSelectListenerPlain(fragment, list)
                )
            }
        }
    }
}
