package app.di;

import android.app.Activity;

import app.builders.FragmentComponentBuilderImpl;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.activity.MainActivity;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.activity.SplashActivity;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.hepler.DesignPrefs;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.repository.NetworkRepository;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of the generated interface for the Activity Component.
 * This class handles object creation and provides access to required dependencies.
 */
public final class ActivityComponentImpl extends AbstractActivityComponent {
    
    // Reference to this instance (self)
    public final ActivityComponentImpl self;
    
    // References to parent components and activity
    public final ActivityRetainedComponentImpl retainedImpl;
    public final SingletonComponentImpl singletonImpl;
    public final Activity activity;

    /**
     * Constructor for ActivityComponentImpl.
     * 
     * @param singletonImpl The parent singleton component
     * @param retainedImpl The parent activity retained component
     * @param activity The Activity instance
     */
    public ActivityComponentImpl(SingletonComponentImpl singletonImpl, 
                                ActivityRetainedComponentImpl retainedImpl, 
                                Activity activity) {
        // Kept as a field so builders receive this component as their activity-level parent.
        this.self = this;
        this.retainedImpl = retainedImpl;
        this.singletonImpl = singletonImpl;
        this.activity = activity;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        mainActivity.applicationPreferences = (DesignPrefs) this.singletonImpl.designPrefsProvider.get();
        mainActivity.photoHelper = (DesignPrefs) this.singletonImpl.designPrefsProvider.get();
        mainActivity.appRepository = (NetworkRepository) this.singletonImpl.networkRepositoryProvider.get();
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
        splashActivity.applicationPreferences = (DesignPrefs) this.singletonImpl.designPrefsProvider.get();
    }

    /**
     * Factory method to create FragmentComponentBuilder.
     * 
     * @return FragmentComponentBuilder instance
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment builder gets all three ancestors, so fragment components can reach
        // singleton, retained and activity bindings.
        FragmentComponentBuilderImpl builder = new FragmentComponentBuilderImpl();
        builder.singletonImpl = this.singletonImpl;
        builder.retainedImpl = this.retainedImpl;
        builder.activityImpl = this.self;
        return builder;
    }

    /**
     * Factory method to create ViewComponentBuilder.
     * 
     * @return ViewComponentBuilder instance
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // A new builder on every call; nothing is cached here.
        return new ViewComponentBuilderImpl();
    }

    /**
     * Provides the factory for creating ViewModels.
     * 
     * @return InternalFactoryFactory instance
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new factory and a new ViewModel builder on every call. The key set passed here must
        // match the keys of ViewModelComponentImpl.getHiltViewModelMap, or a listed ViewModel has
        // no provider.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                getViewModelKeys(), 
                new ViewModelComponentBuilderImpl(this.singletonImpl, this.retainedImpl));
    }

    /**
     * Provides the builder for creating ViewModel components.
     * 
     * @return ViewModelComponentBuilder instance
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Only the singleton and retained parents are passed; the activity component itself is
        // not.
        return new ViewModelComponentBuilderImpl(this.singletonImpl, this.retainedImpl);
    }

    /**
     * Returns a set of keys for all ViewModels in the application.
     * 
     * @return unmodifiable set containing the ViewModel class names
     */
    @Override
    public Set getViewModelKeys() {
        // Capacity 5 matches the five keys added below.
        ArrayList list = new ArrayList<>(5);
        list.add("com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.api.GetImageViewModel");
        list.add("com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.viewmodel.HistoryViewModel");
        list.add("com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.database.ImagesInfoRequestViewModel");
        list.add("com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.viewmodel.ServerAPIViewModel");
        list.add("com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.viewmodel.StylesViewModel");
        // Picks the set form by size: empty, single, or unmodifiable HashSet. With five keys it is
        // always the last, so iteration order is not the insertion order.
        return list.isEmpty() ? Collections.emptySet()
                : list.size() == 1 ? Collections.singleton(list.get(0))
                : Collections.unmodifiableSet(new HashSet<>(list));
    }
}
