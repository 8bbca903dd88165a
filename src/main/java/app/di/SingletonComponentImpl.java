package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import engine.app.serviceprovider.NewVersionSuccessListener;
import engine.app.serviceprovider.ServiceProvider;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component. It holds the application context module and the application-wide providers that
 * child components read, for example provider0 in ViewWithFragmentComponentImpl.
 */
public final class SingletonComponentImpl extends AbstractSingletonComponent {
    public final ApplicationContextModule applicationContextModule;
    public final SingletonComponentImpl self;
    public final Provider provider0;       // DesignPrefs

    public final Provider provider3;

    public final Provider provider6;

    public final Provider provider5;

    public final Provider provider4;

    public final Provider provider2;

    public final Provider provider1;

    public final Provider provider7;

    public final Provider provider9;

    public final Provider provider8;

    public final Provider provider10;

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        // Stored so that the retained builder below receives this component as its parent.
        this.self = this;
        this.applicationContextModule = applicationContextModule;
        
        // Each field wraps a SingletonSwitchingProvider whose index matches the field name. For
        // example, provider5 wraps index 5. Keep name and index paired when adding bindings,
        // because callers choose a binding by field.
        this.provider0 = dagger.internal.a_2.a(new SingletonSwitchingProvider(this, 0));
        
        this.provider3 = dagger.internal.a_2.a(new SingletonSwitchingProvider(this, 3));
        
        this.provider6 = dagger.internal.a_2.a(new SingletonSwitchingProvider(this, 6));
        
        this.provider5 = dagger.internal.a_2.a(new SingletonSwitchingProvider(this, 5));
        
        this.provider4 = dagger.internal.a_2.a(new SingletonSwitchingProvider(this, 4));
        
        this.provider2 = dagger.internal.a_2.a(new SingletonSwitchingProvider(this, 2));
        
        this.provider1 = dagger.internal.a_2.a(new SingletonSwitchingProvider(this, 1));
        
        this.provider7 = dagger.internal.a_2.a(new SingletonSwitchingProvider(this, 7));
        
        this.provider9 = dagger.internal.a_2.a(new SingletonSwitchingProvider(this, 9));
        
        this.provider8 = dagger.internal.a_2.a(new SingletonSwitchingProvider(this, 8));
        
        this.provider10 = dagger.internal.a_2.a(new SingletonSwitchingProvider(this, 10));
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
        // An empty set, so no flags are contributed for fragment getContext behaviour.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new retained builder on every call, parented to this singleton.
        return new NewVersionSuccessListener(this.self);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceProvider();
    }
}
