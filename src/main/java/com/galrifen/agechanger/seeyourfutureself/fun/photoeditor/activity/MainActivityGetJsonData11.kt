/*
 * Handles the result of the prompt data fetch, receiving the parsed data and a success flag.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.DynamicPromptData
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.StylePrompts

internal object MainActivityGetJsonData11 : Function2<DynamicPromptData, Boolean, Unit> {
    override fun invoke(jsonData: DynamicPromptData, booleanValue: Boolean) {
        StylePrompts.defaultPrompts
        // On false the existing prompts stay untouched; only a true flag installs the fetched
        // list.
        if (booleanValue) {
            StylePrompts.prompts = jsonData.promptsList
        }
    }
}
