/*
 * Holds one provider per Hilt view model, each a ViewModelInstanceProvider over the singleton and
 * this component and keyed by an index from 0 to 4. It exposes them to Hilt's factory as a map
 * from view-model class name to provider. The five keys are the same strings
 * ActivityComponentImpl.getViewModelKeys returns, so each key Hilt looks up has a provider here.
 * Adding a view model means adding a field, an index, a map entry and the matching key there.
 */
package app.di;

import dagger.internal.DaggerCollections;

import java.util.Collections;
import java.util.Map;

public final class ViewModelComponentImpl extends AbstractViewModelComponent {
    public final SingletonComponentImpl singletonImpl;
    public final ViewModelInstanceProvider getImageViewModelProvider;
    public final ViewModelInstanceProvider historyViewModelProvider;
    public final ViewModelInstanceProvider imagesInfoRequestViewModelProvider;
    public final ViewModelInstanceProvider serverAPIViewModelProvider;
    public final ViewModelInstanceProvider stylesViewModelProvider;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonImpl = singletonComponentImpl;
        // The index selects the model. Index 0 here pairs with the GetImageViewModel entry in the
        // map below, and so on up to index 4 for StylesViewModel, so index and map key must stay
        // aligned.
        this.getImageViewModelProvider = new ViewModelInstanceProvider(singletonComponentImpl, this, 0);
        this.historyViewModelProvider = new ViewModelInstanceProvider(singletonComponentImpl, this, 1);
        this.imagesInfoRequestViewModelProvider = new ViewModelInstanceProvider(singletonComponentImpl, this, 2);
        this.serverAPIViewModelProvider = new ViewModelInstanceProvider(singletonComponentImpl, this, 3);
        this.stylesViewModelProvider = new ViewModelInstanceProvider(singletonComponentImpl, this, 4);
    }

    @Override
    public Map getHiltViewModelMap() {
        // This map keeps insertion order.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(11);
        map.put("com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.api.GetImageViewModel", this.getImageViewModelProvider);
        map.put("com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.viewmodel.HistoryViewModel", this.historyViewModelProvider);
        map.put("com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.database.ImagesInfoRequestViewModel", this.imagesInfoRequestViewModelProvider);
        map.put("com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.viewmodel.ServerAPIViewModel", this.serverAPIViewModelProvider);
        map.put("com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.viewmodel.StylesViewModel", this.stylesViewModelProvider);
        // Each call builds a new read-only map, and an attempt to put into it throws
        // UnsupportedOperationException. With five entries the empty branch is never taken here.
        return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    }
}
