package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.DynamicPromptData
import engine.app.server.v2.Slave
import retrofit2.Call

/**
 * Passes Slave.ETC_5, the full URL of the prompt list, as the only argument.
 */
fun NetworkHelper.getJsonDataRequestCall(): Call<DynamicPromptData> = apiService.getJsonData(
    Slave.ETC_5
)
