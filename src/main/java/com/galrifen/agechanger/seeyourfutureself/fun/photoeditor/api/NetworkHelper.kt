/*
 * Runs image generation, JSON and server-data requests through Retrofit calls, and shows one
 * shared loading dialog while any request flagged for the loader is pending. Each public suspend
 * method builds its Call on Dispatchers.IO and hands it to enqueueRequest. enqueueRequest counts
 * the request, opens the dialog for the first one, and enqueues an ApiCallback holding this
 * helper, the loader flag and the callback. hideLoader undoes one count and closes the dialog only
 * when the count is back to zero, so it must get the same flag the request was enqueued with.
 * getImgToImg first shrinks the picture into a cache JPEG before building its call.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import callback.JsonDataCallback

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequestByImg
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository.GenerationCallback
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils2

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import service.ApiService
import service.InterceptedApiService

import retrofit2.Call

class NetworkHelper(
    val imageApiService: InterceptedApiService,
    val apiService: ApiService,
) {
    /**
     * Shared by all flagged requests; it is null whenever no dialog has been created since the
     * last close, which lets the next request build a fresh one.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Number of flagged requests enqueued but not yet passed to hideLoader; the dialog stays open
     * while this is above zero.
     */
    private var loadingCount = 0

    suspend fun getTextToImg(
        context: Context,
        imageGenerationRequest: ImageGenerationRequest,
        completion: GenerationCallback
    ) {
        // Only building the Call runs on IO; enqueueRequest then runs back on the caller's
        // dispatcher, where the Dialog is created and shown.
        val call = withContext(Dispatchers.IO) {
            getTextToImgRequestCall(imageGenerationRequest)
        }
        enqueueRequest(context, call, completion, true)
    }

    suspend fun getImgToImg(
        context: Context,
        imageGenerationRequest: ImageGenerationRequestByImg,
        filePath: String?,
        completion: GenerationCallback
    ) {
        // The name is unique per millisecond and the file sits in the app cache; nothing is
        // written to it until the bitmap is compressed below.
        val tempFile = File(context.cacheDir, "Resized_${System.currentTimeMillis()}.jpg")
        // No path or an unreadable picture ends the request as an error.
        if (filePath == null) return completion.onError()

        var bitmap: Bitmap = BitmapFactory.decodeFile(filePath) ?: return completion.onError()

        // Resize if necessary
        val maxSize = 1536
        val width = bitmap.width
        val height = bitmap.height
        // Caps the longest side at 1536 and keeps the aspect ratio: 3000x2000 has ratio 1.5 and
        // becomes 1536x1024, 2000x3000 becomes 1024x1536, and a square 2000x2000 takes the else
        // branch to 1536x1536.
        if (width > maxSize || height > maxSize) {
            val ratio = width.toFloat() / height.toFloat()
            val newWidth: Int
            val newHeight: Int
            if (ratio > 1) {
                newWidth = maxSize
                newHeight = (newWidth / ratio).toInt()
            } else {
                newHeight = maxSize
                newWidth = (newHeight * ratio).toInt()
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        }

        // Runs on the already scaled bitmap; whatever it returns is what gets saved to tempFile.
        bitmap = ImageUtils2.rotateBitmapByExif(filePath, bitmap)

        // Save resized bitmap to temp file
        FileOutputStream(tempFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }

        val call = withContext(Dispatchers.IO) {
            getImgToImgRequestCall(imageGenerationRequest, tempFile)
        }
        enqueueRequest(context, call, completion, true)
    }

    suspend fun getJsonData(
        context: Context,
        completion: JsonDataCallback
    ) {
        val call = withContext(Dispatchers.IO) {
            getJsonDataRequestCall()
        }
        // Passes false, so this request never changes loadingCount or the dialog.
        enqueueRequest(context, call, completion, false)
    }

    suspend fun getServerData(
        context: Context,
        text: String,
        completion: ServerDataCallback
    ) {
        val call = withContext(Dispatchers.IO) {
            getServerDataRequestCall(text)
        }
        enqueueRequest(context, call, completion, true)
    }

    fun <T> enqueueRequest(
        context: Context,
        call: Call<T>,
        completion: ResultCallback?,
        isShowLoader: Boolean
    ) {
        // A null callback returns before counting or enqueueing, so no loader is shown and the
        // call is never sent.
        completion ?: return
        if (isShowLoader) {
            // The count goes up even if building the dialog fails below, so each flagged request
            // still needs one matching hideLoader.
            loadingCount++
            if (loadingDialog == null)
                try {
                    loadingDialog = Dialog(
                        context,
                        R.style.FullScreenDialogStyle
                    )
                    loadingDialog?.setContentView(R.layout.dialog_loader)
                    loadingDialog?.setCancelable(true)
                    loadingDialog?.show()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

        }
        // ApiCallback gets this helper and the same flag that decided whether loadingCount was
        // raised.
        call.enqueue(ApiCallback(this, isShowLoader, completion))
    }


    fun hideLoader(isShowLoader: Boolean,){
        if (isShowLoader) {
            // Only flagged requests were counted, so only they decrement.
            loadingCount--
            // Keep the loader while other requests are still pending
            if (loadingCount > 0) {
                return
            }
            try {
                if (loadingDialog != null) {
                    if (loadingDialog?.isShowing!!)
                        loadingDialog?.dismiss()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Cleared so the next flagged request creates a new dialog with its own context.
            loadingDialog = null
        }
    }
}
