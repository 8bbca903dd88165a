package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

import android.util.Log
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Ends one enqueued request: closes the loader it opened, then hands a 2xx body to onSuccess;
 * an error answer (its ErrorResponse message logged), an empty body or a failure goes to onError.
 */
class ApiCallback<T>(
    private val helper: NetworkHelper,
    private val isShowLoader: Boolean,
    private val completion: ResultCallback
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        helper.hideLoader(isShowLoader)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            completion.onSuccess(body)
        } else {
            val error = try {
                Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            } catch (e: Exception) {
                null
            }
            Log.e("ApiCallback", "HTTP ${response.code()}: ${error?.message}")
            completion.onError()
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        helper.hideLoader(isShowLoader)
        Log.e("ApiCallback", "request failed", t)
        completion.onError()
    }
}
