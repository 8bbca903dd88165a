/*
 * The constructor registers a listener that calls inject once the activity has a context. inject
 * builds the component manager on first use, casts its component to SecondaryActivityEntryPoint
 * and injects the subclass instance. The manager is made lazily with double-checked locking and
 * reused by generatedComponent. The view model factory wraps the activity's own default factory.
 */
package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.activity;

import androidx.lifecycle.ViewModelProvider;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.SecondaryActivityEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for the @AndroidEntryPoint SplashActivity (Hilt's processor is not run): injects its fields
 * through the app/di activity component once a context is available, and hands its view models
 * Hilt's factory.
 */
public abstract class Hilt_SplashActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile, so another thread sees the finished manager without taking the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_SplashActivity() {
        super();
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The outer check skips the lock once set; the inner one stops two threads that both saw
        // null from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a repeated listener call returns at once.
            injected = true;
            ((SecondaryActivityEntryPoint) generatedComponent()).injectSplashActivity(UnsafeCasts.<SplashActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
