package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * No service of the app takes injections, so the component it builds holds nothing.
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    @Override
    public ServiceComponentBuilder service(Service service) {
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new ServiceComponent() { };
    }
}
