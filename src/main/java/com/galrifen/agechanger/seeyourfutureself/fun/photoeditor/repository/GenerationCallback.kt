/*
 * Adapts a ResultCallback to an optional lambda that takes a response and a success flag.
 * onSuccess passes the response, cast to ImageGenerationResponse, with true, and onError passes
 * null with false. Each then writes a debug log and an analytics event under the tag.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import android.content.Context
import android.util.Log
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api.ResultCallback
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import engine.app.analytics.logGAEvents

class GenerationCallback(
    private val callback: ((ImageGenerationResponse?, Boolean) -> Unit)?,
    private val tag: String,
    private val context: Context,
    private val kind: Int
) : ResultCallback {

    override fun onSuccess(response: Any?) {
        when (kind) {
            0 -> {

                // The cast is to a non-null type, so a null or differently typed response throws
                // here, before the callback, log or event run.
                val imageGenerationResponse = response as ImageGenerationResponse
                callback?.invoke(imageGenerationResponse, true)
                Log.d("SuccessFailed", "$tag  success")
                context.logGAEvents("$tag  success")
            }

            else -> {

                val imageGenerationResponse = response as ImageGenerationResponse
                callback?.invoke(imageGenerationResponse, true)
                Log.d("SuccessFailed", "$tag  success")
                context.logGAEvents("$tag  success")
            }
        }

    }

    override fun onError() {

        when (kind) {
            0 -> {

                callback?.invoke(null, false)
                Log.d("SuccessFailed", "$tag  failed")
                context.logGAEvents("$tag  failed")
            }

            else -> {

                callback?.invoke(null, false)
                // Unlike kind 0, this branch joins the tag and "failed" with no spaces, so the
                // logged and reported text differs by kind.
                Log.d("SuccessFailed", "$tag" + "failed")
                context.logGAEvents("$tag" + "failed")
            }
        }

    }

}
