/*
 * onAttach calls inject after the base attach, and inject builds the component manager on first
 * use, casts its component to HistoryFragmentEntryPoint and injects the subclass instance. The
 * manager is made lazily with double-checked locking and reused by generatedComponent. The view
 * model factory wraps the fragment's own default factory.
 */
package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments;

import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.HistoryFragmentEntryPoint;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for the @AndroidEntryPoint HistoryFragment (Hilt's processor is not run): injects its
 * fields through the app/di fragment component when attached, and hands its view models Hilt's factory.
 */
public abstract class Hilt_HistoryFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * volatile, so another thread sees the finished manager without taking the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_HistoryFragment() {
        super(R.layout.fragment_history);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so the fragment already has its host when the manager builds
        // the component.
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The inner check stops two threads that both saw null from each making a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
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
            // Set before injecting, so a later re-attach of the same instance skips injection.
            injected = true;
            ((HistoryFragmentEntryPoint) generatedComponent()).injectHistoryFragment(UnsafeCasts.<HistoryFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
