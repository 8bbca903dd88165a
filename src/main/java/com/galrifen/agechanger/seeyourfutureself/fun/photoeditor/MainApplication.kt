/*
 * Builds the app's root dependency component lazily and injects this application's own fields from
 * it. It then registers ActivityCleanupCallbacks with the injected DesignPrefs and stores the
 * splash and dashboard class names in GCMPreferences. WorkManager gets a default configuration
 * through the Configuration.Provider getter.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor

import android.app.Application
import androidx.work.Configuration
import app.di.ActivityCleanupCallbacks
import app.di.GeneratedSingletonEntryPoint
import app.di.SingletonComponentImpl
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.SplashActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.hepler.DesignPrefs
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import engine.app.fcm.GCMPreferences

/**
 * The application: holds the root component of app/di (the Hilt runtime finds it through
 * [componentManager]) and gives WorkManager its configuration on first use.
 */
class MainApplication : Application(), GeneratedComponentManagerHolder, Configuration.Provider {

    /**
     * The supplier runs only when the manager first needs the component. It wraps this application
     * in ApplicationContextModule so the component can provide the application context.
     */
    private val componentManager = ApplicationComponentManager(ComponentSupplier {
        SingletonComponentImpl(ApplicationContextModule(this))
    })

    /**
     * Filled by injection in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var designPrefs: DesignPrefs

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Builds a new default configuration each time it is read.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        (generatedComponent() as GeneratedSingletonEntryPoint).injectMainApplication(this)
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityCleanupCallbacks(designPrefs))
        // MapperActivity (notification taps) opens these by name.
        GCMPreferences(this).setSplashName(SplashActivity::class.java.name)
        // A separate GCMPreferences instance; each call stores one class name.
        GCMPreferences(this).setDashboardName(MainActivity::class.java.name)
    }
}
