/*
 * Starts the prompt JSON fetch through the network helper, passing a callback that may replace
 * StylePrompts.prompts.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import callback.JsonDataCallback

internal suspend fun MainActivity.getJsonData() {
        appRepository.networkHelper.getJsonData(
            this,
            JsonDataCallback(MainActivityGetJsonData11)
        )
    }
