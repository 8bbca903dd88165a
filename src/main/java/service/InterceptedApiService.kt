/*
 * Declares the two generation calls as a Retrofit interface. Text to image sends one JSON body.
 * Image to image sends a multipart form: one named text part per setting plus the picture part.
 */
package service

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The generation calls; their client carries RequestInterceptor. Both answer with the URL of the
 * picture made.
 */
interface InterceptedApiService {
    @POST("txt2img")
    fun getTextToImg(@Body request: ImageGenerationRequest): Call<ImageGenerationResponse>

    @Multipart
    @POST("img2img")
    fun getImgToImg(
        @Part("app_id") appId: RequestBody,
        @Part("version") version: RequestBody,
        @Part("os") os: RequestBody,
        @Part("country") country: RequestBody,
        @Part("model") model: RequestBody,
        @Part file: MultipartBody.Part,
        @Part("prompt") prompt: RequestBody,
        @Part("negative_prompt") negativePrompt: RequestBody,
        @Part("strength") strength: RequestBody,
        @Part("seed") seed: RequestBody,
        @Part("steps") steps: RequestBody,
        @Part("guidance") guidance: RequestBody
    ): Call<ImageGenerationResponse>
}
