/*
 * Collects the style list that matches the fragment's styleType and shows the dropdown under
 * anchorView each time that flow emits. All three branches pass DesignType.TEXT_TO_IMG and differ
 * only in the selection listener class. Any other styleType, including an empty one, shows
 * nothing. collect suspends the caller until the flow completes or the coroutine is cancelled, so
 * a later emission opens a new popup.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.view.View
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType

internal object StyleItemsLoader {
    suspend fun load(fragment: CreateAIFragment, anchorView: View) {
        when (fragment.styleType) {
            "STICKER" -> fragment.stylesViewModel.stickers.collect { styles ->
                with(CreateAIFragment) {
                    fragment.showStyleDropdown(
                        anchorView, styles, DesignType.TEXT_TO_IMG, StyleSelectListenerLogged(fragment, styles)
                    )
                }
            }
            "TATTOO" -> fragment.stylesViewModel.tattoos.collect { styles ->
                with(CreateAIFragment) {
                    fragment.showStyleDropdown(
                        anchorView, styles, DesignType.TEXT_TO_IMG, StyleSelectListener(fragment, styles)
                    )
                }
            }
            "LOGO" -> fragment.stylesViewModel.logos.collect { styles ->
                with(CreateAIFragment) {
                    fragment.showStyleDropdown(
                        anchorView, styles, DesignType.TEXT_TO_IMG, StyleSelectListenerPlain(fragment, styles)
                    )
                }
            }
        }
    }
}
