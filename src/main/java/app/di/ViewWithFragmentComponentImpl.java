package app.di;

import app.holder.StylesAdapter2;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.hepler.DesignPrefs;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;


public final class ViewWithFragmentComponentImpl extends AbstractFragmentComponent {
    public final SingletonComponentImpl singletonImpl;
    public final ActivityComponentImpl activityImpl;

    public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.singletonImpl = singletonComponentImpl;
        this.activityImpl = activityComponentImpl;
    }

    /**
     * Builds the adapter on the owning activity; a new instance on every call.
     */
    public StylesAdapter2 createHelper() {
        StylesAdapter2 helper = new StylesAdapter2(this.activityImpl.activity);
        DesignPrefs designPrefs = (DesignPrefs) this.singletonImpl.designPrefsProvider.get();
        return helper;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity component, so views inside fragments see the same ViewModel
        // keys and builder parents as the activity.
        return this.activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // A new builder on every call.
        return new ViewWithFragmentComponentBuilderImpl();
    }
}
