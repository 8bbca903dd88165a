/*
 * Implements the component that sits between the singleton component and per-activity components.
 * Each activity component builder it creates receives both this component and its singleton
 * parent. The retained lifecycle is created lazily and then kept for the life of this instance.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends AbstractActivityRetainedComponent {
    public final ActivityRetainedComponentImpl self;
    public final SingletonComponentImpl singletonImpl;
    public final Provider lifecycleProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.self = this;
        this.singletonImpl = singletonComponentImpl;
        // DoubleCheck memoizes the provider, so the first getActivityRetainedLifecycle call
        // creates the lifecycle and every later call on this component returns that same object.
        this.lifecycleProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(this.singletonImpl, this.self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }
}
