/*
 * Builds one of five view models, picked by the id fixed at construction, each time get() is
 * called. Dependencies come from the singleton component's providers and its
 * applicationContextModule. The exception is id 0, which reaches its NetworkHelper through the
 * view-model component's singletonImpl and wraps it in a NetworkRepository made on the spot. An
 * unknown id throws AssertionError with the id.
 */
package app.di

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api.GetImageViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api.NetworkHelper
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoRepository
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoRequestViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.hepler.DesignPrefs
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository.AppRepository
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository.HistoryRepository
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository.NetworkRepository
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.HistoryViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.ServerAPIViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.StylesViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import javax.inject.Provider

// Creates the view model selected by [id].
class ViewModelInstanceProvider<T>(
        singletonComponentImpl: SingletonComponentImpl,
        viewModelComponentImpl: ViewModelComponentImpl,
        id: Int
) : Provider<T> {
    private val id: Int
    private val singletonComponentImpl: SingletonComponentImpl
    private val viewModelComponentImpl: ViewModelComponentImpl

    init {
        this.singletonComponentImpl = singletonComponentImpl
        this.viewModelComponentImpl = viewModelComponentImpl
        this.id = id
    }

    /**
     * Casts are unchecked, so a mismatch between T and the id only surfaces where the caller uses
     * the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Short alias; every branch except id 0's NetworkHelper lookup reads from this singleton
        // component.
        val component = singletonComponentImpl
        return when (id) {
            0 -> {
                // Unlike id 3, which takes its NetworkRepository from networkRepositoryProvider,
                // this branch builds its own NetworkRepository on every call.
                val networkHelper = viewModelComponentImpl.singletonImpl.networkHelperProvider.get() as NetworkHelper
                // GetImageViewModel receives NetworkHelper only wrapped in
                // NetworkRepository, not directly.
                val listener = NetworkRepository(networkHelper)
                val designPrefs = component.designPrefsProvider.get() as DesignPrefs
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // GetImageViewModel takes the repository, the DesignPrefs instance and the
                // application context, in that order.
                GetImageViewModel(listener, designPrefs, context) as T
            }
            1 -> {
                val historyRepository = component.historyRepositoryProvider.get() as HistoryRepository
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                HistoryViewModel(historyRepository, context) as T
            }
            2 -> {
                val imagesInfoRepository = component.imagesInfoRepositoryProvider.get() as ImagesInfoRepository
                // This view model needs only the repository and no context.
                ImagesInfoRequestViewModel(imagesInfoRepository) as T
            }
            3 -> {
                val networkRepository = component.networkRepositoryProvider.get() as NetworkRepository
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ServerAPIViewModel(networkRepository, context) as T
            }
            4 -> {
                // StylesViewModel needs the Application itself, obtained through
                // provideApplication rather than by casting the context as DependencyProvider's id
                // 10 does.
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                val appRepository = component.appRepositoryProvider.get() as AppRepository
                StylesViewModel(application, appRepository) as T
            }
            else -> throw AssertionError(id)
        }
    }

}
