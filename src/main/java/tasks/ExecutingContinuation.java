/*
 * Defers a continuation onto an executor once a Task2 completes. When then is called with the
 * finished task, it wraps the continuation, that task and the source in a TaskRunnable and submits
 * it. Kind 0 builds a runnable that stores the continuation's return value, while any other kind
 * builds one that expects a Task2 and chains to it. If the executor refuses the job, the source
 * receives the failure as an error instead.
 */
package tasks;

import bolts.ExecutorException;

import engine.app.serviceprovider.ServiceCallbackTask;

import java.util.concurrent.Executor;

public final class ExecutingContinuation implements Continuation2 {
    public final Continuation2 continuation;
    public final Executor executor;
    /**
     * Receives the outcome of the continuation; it is completed either by the TaskRunnable or here
     * when submission fails.
     */
    public final ServiceCallbackTask source;
    public final int kind;

    public ExecutingContinuation(ServiceCallbackTask serviceCallbackTask, Continuation2 continuation, Executor executor, int k) {

        this.kind = k;
        this.source = serviceCallbackTask;
        this.continuation = continuation;
        this.executor = executor;
    }

    @Override
    public final Object then(Task2 task2) {

        switch (this.kind) {
            case 0:
                Executor executor = this.executor;
                Continuation2 continuation = this.continuation;
                ServiceCallbackTask serviceCallbackTask = this.source;
                try {

                    TaskRunnable taskRunnable = new TaskRunnable(serviceCallbackTask, continuation, task2, 0);
                    executor.execute(taskRunnable);
                } catch (Exception e2) {
                    ExecutorException fault = new ExecutorException(e2);
                    serviceCallbackTask.setError(fault);
                }
                return null;
            default:
                executor = this.executor;
                continuation = this.continuation;
                serviceCallbackTask = this.source;
                try {
                    TaskRunnable taskRunnable = new TaskRunnable(serviceCallbackTask, continuation, task2, 1);
                    executor.execute(taskRunnable);
                } catch (Exception e4) {
                    ExecutorException fault2 = new ExecutorException(e4);
                    serviceCallbackTask.setError(fault2);
                }
                return null;

        }
    }
}
