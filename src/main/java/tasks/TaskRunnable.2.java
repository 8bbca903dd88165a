/*
 * Runs a continuation against a finished Task2 on an executor thread and delivers the outcome to a
 * ServiceCallbackTask. Kind 0 stores whatever the continuation returns as the result. Any other
 * kind expects the continuation to return a Task2 and, through a TaskContinuation, waits for that
 * task to finish before copying its outcome. In both kinds, a CancellationException cancels the
 * source's task and any other exception becomes its error.
 */
package tasks;

import engine.app.serviceprovider.ServiceCallbackTask;

import java.util.concurrent.CancellationException;

public final class TaskRunnable implements Runnable {
    public final Continuation2 continuation;
    public final ServiceCallbackTask source;
    public final Task2 task;
    public final int kind;

    public TaskRunnable(ServiceCallbackTask serviceCallbackTask, Continuation2 continuation, Task2 task2, int k) {

        this.kind = k;
        this.source = serviceCallbackTask;
        this.continuation = continuation;
        this.task = task2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ServiceCallbackTask serviceCallbackTask = this.source;
                Continuation2 continuation = this.continuation;
                Task2 task2 = this.task;
                try {
                    // The continuation's return value, which may be null, becomes the source's
                    // result.
                    Object result = continuation.then(task2);
                    serviceCallbackTask.setResult(result);
                } catch (CancellationException e2) {
                    Task2 localTask2 = (Task2) serviceCallbackTask.task;

                    // trySetCancelled returns false when the source's task has already finished,
                    // and that case is reported as IllegalStateException.
                    if (!localTask2.trySetCancelled()) {
                        throw new IllegalStateException("Cannot cancel a completed task.");
                    }
                } catch (Exception e3) {
                    serviceCallbackTask.setError(e3);
                }
                return;
            default:
                serviceCallbackTask = this.source;
                continuation = this.continuation;
                task2 = this.task;

                try {
                    // The cast requires a Task2 or null; any other return type throws
                    // ClassCastException, which the generic catch turns into an error on source.
                    Task2 localTask1 = (Task2) continuation.then(task2);
                    // A null task counts as success with a null result.
                    if (localTask1 == null) {
                        serviceCallbackTask.setResult(null);
                        return;
                    } else {
                        // Passing this lets the TaskContinuation reach source once localTask1
                        // completes; if localTask1 has already completed, continueWith submits the
                        // copy at once.
                        Object localObject = new TaskContinuation(this, 1);
                        localTask1.continueWith((Continuation2) localObject);
                        return;
                    }
                } catch (CancellationException e4) {
                    Task2 localTask2 = (Task2) serviceCallbackTask.task;

                    if (!localTask2.trySetCancelled()) {
                        throw new IllegalStateException("Cannot cancel a completed task.");
                    }
                } catch (Exception e5) {
                    serviceCallbackTask.setError(e5);
                }
        }
    }
}
