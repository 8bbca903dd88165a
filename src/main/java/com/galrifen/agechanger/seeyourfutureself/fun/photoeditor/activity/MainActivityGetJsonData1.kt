package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import billing.PromptRequest

internal suspend fun MainActivity.getJsonData() {
        // The response is handled by MainActivityGetJsonData11, which may replace the style
        // prompts.
        serverAPIRepository.networkHelper.fetchDynamicPrompts(
            this,
            PromptRequest(MainActivityGetJsonData11, 10)
        )
    }
