package app.di;

import app.holder.StylesAdapter;
import app.holder.StylesAdapter2;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.ImagesGridFragment;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.StylesFragment;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.hepler.DesignPrefs;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.HistoryFragment;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.HistoryImagePreviewFragment;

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

    // History screen
    @Override
    public void injectHistoryFragment(HistoryFragment fragment) {
        fragment.applicationPreferences = (DesignPrefs) this.singletonImpl.designPrefsProvider.get();
    }

    // History detail screen
    @Override
    public void injectHistoryImagePreviewFragment(HistoryImagePreviewFragment fragment) {
        fragment.applicationPreferences = (DesignPrefs) this.singletonImpl.designPrefsProvider.get();
    }

    // StylesFragment: its style list adapter, on the owning activity, with the design preferences.
    @Override
    public void injectStylesFragment(StylesFragment fragment) {
        fragment.applicationPreferences = (DesignPrefs) this.singletonImpl.designPrefsProvider.get();
        StylesAdapter adapter = new StylesAdapter(this.activityImpl.activity);
        adapter.setPhotoHelper(fragment.applicationPreferences);
        fragment.stylesAdapter = adapter;
    }

    // ImagesGridFragment: the shared preferences only.
    @Override
    public void injectImagesGridFragment(ImagesGridFragment fragment) {
        fragment.applicationPreferences = (DesignPrefs) this.singletonImpl.designPrefsProvider.get();
    }

    // MainFragment (the main screen)
    @Override
    public void injectMainFragment(com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.MainFragment fragment) {
        fragment.applicationPreferences = (DesignPrefs) this.singletonImpl.designPrefsProvider.get();
        fragment.trendingAdapter = new app.holder.TrendingAdapter(this.activityImpl.activity);
    }
}
