/*
 * Builds singleton-level objects on demand, with the integer id fixed at construction choosing
 * what get() returns. Several branches take their inputs from other providers on
 * SingletonComponentImpl, so a repository asks for a NetworkHelper, the NetworkHelper asks for two
 * API services, those ask for Retrofit or OkHttp, and the images repository asks for the database.
 * get() does no caching itself: each call constructs a new object, except the database, which
 * comes from ImagesDatabase.getInstance.
 */
package app.di

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api.NetworkHelper
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api.RequestInterceptor
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesDatabase
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoRepository
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.hepler.DesignPrefs
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository.AppRepository
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository.HistoryRepository
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository.NetworkRepository
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import service.ApiService
import service.InterceptedApiService
import java.util.concurrent.TimeUnit
import javax.inject.Provider

// Creates the singleton-scoped dependency selected by [id].
class DependencyProvider<T>(component: SingletonComponentImpl, id: Int) : Provider<T> {
    private val component: SingletonComponentImpl
    private val id: Int

    init {
        this.component = component
        this.id = id
    }

    /**
     * Each branch casts to T unchecked, so a caller whose T does not match the id fails only where
     * it uses the value as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Shared by ids 3 and 6: BODY makes HttpLoggingInterceptor log full request and response
        // headers and bodies.
        val level = HttpLoggingInterceptor.Level.BODY
        // An id outside 0 to 10 reaches the else branch and throws AssertionError carrying the id.
        return when (id) {
            0 -> {
                // DesignPrefs is built from the application context supplied by the component's
                // applicationContextModule.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                DesignPrefs(context) as T
            }
            1 -> {
                val networkHelper = component.networkHelperProvider.get() as NetworkHelper
                NetworkRepository(networkHelper) as T
            }
            2 -> {
                val interceptedApiService = component.interceptedApiServiceProvider.get() as InterceptedApiService
                val apiService = component.apiServiceProvider.get() as ApiService
                NetworkHelper(interceptedApiService, apiService) as T
            }
            3 -> {
                // Builds its own client instead of using okHttpClientProvider, so calls made
                // through InterceptedApiService also pass through RequestInterceptor.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // Callbacks run on the main thread, as Retrofit does on a device
                val builder = Retrofit.Builder().baseUrl(context.getString(R.string.backend_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(Handler(Looper.getMainLooper())::post)
                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = level
                val okHttpClient = OkHttpClient.Builder()
                okHttpClient.addInterceptor(loggingInterceptor)
                // Interceptors run in the order added, so the logger records each request before
                // RequestInterceptor handles it.
                okHttpClient.addInterceptor(RequestInterceptor())
                val unit = TimeUnit.SECONDS
                // Sixty seconds each for connecting, reading and writing, the same as the client
                // built for id 6.
                okHttpClient.connectTimeout(60, unit)
                okHttpClient.readTimeout(60, unit)
                okHttpClient.writeTimeout(60, unit)
                // The Retrofit instance made here only creates this service and is kept nowhere
                // else.
                builder.client(okHttpClient.build()).build().create(InterceptedApiService::class.java) as T
            }
            4 -> {
                // ApiService uses whatever Retrofit the component supplies, not the one built for
                // id 3.
                val retrofit = component.retrofitProvider.get() as Retrofit
                retrofit.create(ApiService::class.java) as T
            }
            5 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
                // Uses the same base URL resource, Gson converter and main-thread callback
                // executor as id 3, but with the client taken from okHttpClientProvider.
                val retrofit = Retrofit.Builder().baseUrl(context.getString(R.string.backend_base_url))
                    .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient)
                    .callbackExecutor(Handler(Looper.getMainLooper())::post).build()
                retrofit as T
            }
            6 -> {
                // A plain client with BODY logging and 60-second timeouts but no
                // RequestInterceptor.
                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = level
                val okHttpClient = OkHttpClient.Builder()
                okHttpClient.addInterceptor(loggingInterceptor)
                val unit = TimeUnit.SECONDS
                okHttpClient.connectTimeout(60, unit)
                okHttpClient.readTimeout(60, unit)
                okHttpClient.writeTimeout(60, unit)
                okHttpClient.build() as T
            }
            7 -> HistoryRepository() as T
            8 -> {
                val database = component.imagesDatabaseProvider.get() as ImagesDatabase
                // The repository wraps the DAO taken from the component's database, not the
                // database itself.
                val dao = database.imagesInfoDataDao()
                // Fails when the provided value is null
                Preconditions.checkNotNullFromProvides(dao)
                ImagesInfoRepository(dao) as T
            }
            9 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // Goes through ImagesDatabase.getInstance rather than a constructor, so reuse of
                // the instance is left to that method.
                val database = ImagesDatabase.Companion.getInstance(context)
                // Fails when the provided value is null
                Preconditions.checkNotNullFromProvides(database)
                database as T
            }
            10 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // The cast requires the provided context to be the Application; any other Context
                // type throws ClassCastException here.
                val application = context as Application
                AppRepository(application) as T
            }
            else -> throw AssertionError(id)
        }
    }
}
