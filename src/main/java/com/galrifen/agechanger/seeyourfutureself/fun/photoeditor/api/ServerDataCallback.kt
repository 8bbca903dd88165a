package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

/**
 * Hands the server data answer to the callback; an error gives an empty answer and false.
 */
class ServerDataCallback(
    private val callback: (ServerAPIDataResponse, Boolean) -> Unit
) : ResultCallback {
    override fun onSuccess(response: Any?) {
        callback(response as ServerAPIDataResponse, true)
    }

    override fun onError() {
        callback(ServerAPIDataResponse(""), false)
    }
}
