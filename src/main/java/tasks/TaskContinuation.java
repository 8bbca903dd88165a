/*
 * Links one task's outcome to another in two ways, selected by kind. Kind 0 passes an upstream
 * error or cancellation straight on, and otherwise chains the stored Continuation2 on the UI
 * executor. Any other kind treats its data as a TaskRunnable and copies the finished Task2's
 * cancellation, error or result into that runnable's source. TaskRunnable uses this second form to
 * finish a chained task.
 */
package tasks;

import engine.app.serviceprovider.ServiceCallbackTask;

public final class TaskContinuation implements Continuation2 {
    /**
     * Holds a Continuation2 for kind 0 and a TaskRunnable for any other kind; the cast is
     * unchecked, so a wrong pairing fails with ClassCastException.
     */
    public final Object data;
    public final int kind;

    public TaskContinuation(Object obj, int i) {

        this.kind = i;
        this.data = obj;
    }

    // Propagates an error or cancellation, otherwise chains the stored continuation.
    private final Object continueWith(Task2 task2) {
        int i ;
        synchronized (task2.lock) {
            // The error is checked first; a task with no error moves on to the cancellation check.
            i = task2.getError() != null ? 1 : 0;
        }

        if (i != 0) {
            Exception exception = task2.getError();
            // A fresh task is completed directly with the upstream error, in the same steps
            // trySetResult uses for a value, so the caller receives a failed Task2 rather than a
            // thrown exception.
            Task2 task = new Task2();
            synchronized (task.lock) {
                if (!task.completed) {

                    task.completed = true;
                    task.error = exception;
                    task.lock.notifyAll();
                    task.runContinuations();
                    return task;

                }
            }
            throw new IllegalStateException("Cannot set the error on a completed task.");
        } else {
            synchronized (task2.lock) {
                i = task2.cancelled ? 1 : 0;
            }
            if (i != 0) {
                // Every cancellation maps to this one shared instance instead of a new task.
                return Task2.CANCELLED_TASK;
            } else {
                // task2 has finished by the time this runs, so continueWith submits the stored
                // continuation to UI_EXECUTOR at once rather than queueing it.
                return task2.continueWith((Continuation2) data);
            }
        }
    }

    @Override
    public final Object then(Task2 task2) {
        switch (this.kind) {
            case 0:
                return continueWith(task2);

            default:
                // Copies the finished task's outcome into the runnable's source.
                TaskRunnable taskRunnable = (TaskRunnable) data;

                ServiceCallbackTask localServiceCallbackTask = taskRunnable.source;
                boolean bool;
                synchronized (task2.lock) {
                    // Cancellation is checked first, then error, then the plain result, so the
                    // source receives exactly one outcome.
                    bool = task2.cancelled;

                }
                if (!bool) {

                    synchronized (task2.lock) {
                        bool = task2.getError() != null ?true :false;

                    }
                    if (bool) {
                        Exception exception = task2.getError();
                        localServiceCallbackTask.setError(exception);
                    } else {
                        Object result;
                        synchronized (task2.lock) {
                            result = task2.result;
                        }
                        localServiceCallbackTask.setResult(result);
                    }
                } else {
                    Task2 localTask2 = (Task2) localServiceCallbackTask.task;
                    // Completes the source's own Task2 as cancelled; if that task has already
                    // finished, the conflict is raised as IllegalStateException.
                    bool = localTask2.trySetCancelled();
                    if (!bool) {
                        throw new IllegalStateException("Cannot cancel a completed task.");
                    }
                }

                return null;
        }
    }
}
