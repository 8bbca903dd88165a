/*
 * Wraps the string in a ServerAPIDataResponse, which serves as both request body and reply type.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

import retrofit2.Call

fun NetworkHelper.getServerDataRequestCall(data: String): Call<ServerAPIDataResponse> = apiService.getServerData(
    ServerAPIDataResponse(
        data = data
    )
)
