package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

import engine.app.server.v2.Slave

/**
 * Passes Slave.ETC_5 as the only argument; the result is untyped Any?.
 */
suspend fun NetworkHelper.getJsonDataRequestCall(): Any? = apiService.getJsonData(
    Slave.ETC_5
)
