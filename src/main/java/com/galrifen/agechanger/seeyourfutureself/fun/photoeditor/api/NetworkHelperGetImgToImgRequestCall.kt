package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequestByImg
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call

// Sends the source image as the "image_target" form part along with the generation parameters.
fun NetworkHelper.getImgToImgRequestCall(
    img: ImageGenerationRequestByImg,
    file: File
): Call<ImageGenerationResponse> = imageApiService.getImgToImg(
    appId = ImageUtils.createPartFromString(img.app_id),
    version = ImageUtils.createPartFromString(img.version),
    os = ImageUtils.createPartFromString(img.os),
    country = ImageUtils.createPartFromString(img.country),
    model = ImageUtils.createPartFromString(img.model),
    file = MultipartBody.Part.createFormData(
        "image_target",
        file.name,
        file.asRequestBody("image/*".toMediaTypeOrNull())
    ),
    prompt = ImageUtils.createPartFromString(img.prompt),
    negativePrompt = ImageUtils.createPartFromString(img.negative_prompt),
    strength = ImageUtils.createPartFromString(img.strength.toString()),
    seed = ImageUtils.createPartFromString(img.seed.toString()),
    steps = ImageUtils.createPartFromString(img.steps.toString()),
    guidance = ImageUtils.createPartFromString(img.guidance.toString())
)
