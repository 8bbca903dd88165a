package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.view.View
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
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
     * Every mode casts the emitted value to List<*>; a null value or a value that is not a list
     * throws instead of showing the dropdown.
     */
    override suspend fun emit(value: Any?) {
        // Mode 0 shows stickers and 1 shows tattoos; any other value, including a negative one,
        // shows logos.
        when (mode) {
            0 -> {
                val list = value as List<*>
                fragment.showDropdown(
                    view,
                    list,
                    DesignType.STICKERS,
                    StickersCallback(fragment, list)
                )
            }
            1 -> {
                val list = value as List<*>
                println("CreateAIFragment.showDropdown45435354 <<<222")
                fragment.showDropdown(
                    view,
                    list,
                    DesignType.TATTOOS,
                    TattoosCallback(fragment, list)
                )
            }
            else -> {
                val list = value as List<*>
                println("CreateAIFragment.showDropdown45435354 <<<222")
                fragment.showDropdown(
                    view,
                    list,
                    DesignType.LOGOS,
                    LogosCallback(fragment, list)
                )
            }
        }
    }
}
