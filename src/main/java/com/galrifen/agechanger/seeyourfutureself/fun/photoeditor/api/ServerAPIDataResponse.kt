/*
 * Holds a single string and is also sent as the request body by getServerDataRequestCall.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

data class ServerAPIDataResponse(
    val data: String
)
