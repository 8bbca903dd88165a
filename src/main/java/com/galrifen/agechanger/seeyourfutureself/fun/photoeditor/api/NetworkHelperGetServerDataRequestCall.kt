package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

/**
 * Wraps the raw string in ServerAPIDataResponse and sends that as the argument.
 */
suspend fun NetworkHelper.getServerDataRequestCall(data: String): Any? = apiService.getServerData(
    ServerAPIDataResponse(
        data = data
    )
)
