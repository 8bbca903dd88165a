package service

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api.ServerAPIDataResponse
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.DynamicPromptData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The plain calls: the prompt list from a full URL (remote config) and the server data echo.
 */
interface ApiService {
    @GET
    fun getJsonData(@Url url: String): Call<DynamicPromptData>

    @POST("serverdata")
    fun getServerData(@Body data: ServerAPIDataResponse): Call<ServerAPIDataResponse>
}
