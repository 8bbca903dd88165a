/*
 * Builds the application-wide object graph from the application context module and hands out its
 * bindings as memoized providers. The constructor wires eleven providers, each a
 * DependencyProvider keyed by an integer index and wrapped in DoubleCheck, so each binding is
 * created on its first get and reused afterward. Child components read these public fields
 * directly. That is how activities, fragments and the application all end up with the same
 * DesignPrefs instance. The component also injects MainApplication and starts the builders for
 * retained and service components.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.MainApplication;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component. It holds the application context module and the application-wide providers that
 * child components read, for example designPrefsProvider in ViewWithFragmentComponentImpl.
 */
public final class SingletonComponentImpl extends AbstractSingletonComponent {
    public final ApplicationContextModule applicationContextModule;
    public final SingletonComponentImpl self;
    public final Provider designPrefsProvider;

    public final Provider interceptedApiServiceProvider;

    public final Provider okHttpClientProvider;

    public final Provider retrofitProvider;

    public final Provider apiServiceProvider;

    public final Provider networkHelperProvider;

    public final Provider networkRepositoryProvider;

    public final Provider historyRepositoryProvider;

    public final Provider imagesDatabaseProvider;

    public final Provider imagesInfoRepositoryProvider;

    public final Provider appRepositoryProvider;

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.self = this;
        this.applicationContextModule = applicationContextModule;
        
        // Each field wraps a SingletonSwitchingProvider whose index matches the field name. For
        // example, retrofitProvider wraps index 5. Keep name and index paired when adding bindings,
        // because callers choose a binding by field.
        this.designPrefsProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 0));
        
        // Each DependencyProvider receives this partly built component, but this constructor calls
        // no get. Providers therefore read sibling fields only on a later get, after every field
        // below has been set.
        this.interceptedApiServiceProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 3));
        
        this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 6));
        
        this.retrofitProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 5));
        
        this.apiServiceProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 4));
        
        this.networkHelperProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 2));
        
        this.networkRepositoryProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 1));
        
        this.historyRepositoryProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 7));
        
        this.imagesDatabaseProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 9));
        
        this.imagesInfoRepositoryProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 8));
        
        // Index 10 is the highest. Across the eleven providers, each index from 0 to 10 appears
        // exactly once, so no two fields build the same binding.
        this.appRepositoryProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 10));
    }

    @Override
    public void injectMainApplication(MainApplication mainApplication) {
        // Because designPrefsProvider is memoized, the application receives the same DesignPrefs
        // object that the activity and fragment injectors read from this field.
        mainApplication.designPrefs = (com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.hepler.DesignPrefs) this.designPrefsProvider.get();
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder that holds this component, so every retained component
        // it builds has this singleton as its parent.
        return new ActivityRetainedComponentBuilderImpl(this.self);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // The service builder is created with no reference to this component.
        return new ServiceComponentBuilderImpl();
    }
}
