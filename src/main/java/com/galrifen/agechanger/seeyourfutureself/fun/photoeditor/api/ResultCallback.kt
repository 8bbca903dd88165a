package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

/**
 * Outcome of one server call: the parsed body of a 2xx answer, or an error (error answer, empty
 * body or no connection).
 */
interface ResultCallback {
    fun onSuccess(response: Any?)
    fun onError()
}
