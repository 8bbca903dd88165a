/*
 * Subclasses ServiceCallbackTask and only forwards its int argument to that constructor.
 */
package tasks;

import engine.app.serviceprovider.ServiceCallbackTask;

public final class CancellableTaskSource extends ServiceCallbackTask {

    public CancellableTaskSource(int i) {
        super(i);

    }
}
