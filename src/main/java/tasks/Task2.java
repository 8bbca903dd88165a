/*
 * Implements a one-shot task whose outcome is a result, an error or cancellation, each guarded by
 * the task's own lock. trySetResult and trySetCancelled complete the task: they mark it completed,
 * wake waiters and run the queued continuations. continueWith either queues an
 * ExecutingContinuation or, if the task is already done, submits the continuation at once.
 * Continuations run on UI_EXECUTOR and report through a ServiceCallbackTask, whose task is the
 * Task2 returned to the caller.
 */
package tasks;

import bolts.ExecutorException;

import engine.app.serviceprovider.ServiceCallbackTask;

import executors.ThreadLocalExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class Task2 {
    public static final ExecutorService BACKGROUND_EXECUTOR;
    public static final Task2 TRUE_TASK = new Task2(Boolean.TRUE);
    /**
     * Shared cancelled task that TaskContinuation hands back when the upstream task was cancelled.
     */
    public static final Task2 CANCELLED_TASK = new Task2(0);
    public static final Task2 FALSE_TASK = new Task2(Boolean.FALSE);
    public static final ThreadLocalExecutor UI_EXECUTOR;
    public boolean completed;
    /**
     * Pending continuations. The list is set to null after they run; continueWith only adds to it
     * while completed is false.
     */
    public ArrayList continuations;
    public Exception error;
    public final Object lock;
    public Object result;
    public boolean cancelled;

    public Task2() {
        this.lock = new Object();
        this.continuations = new ArrayList<>();
    }

    public Task2(Boolean bool) {
        this.lock = new Object();
        this.continuations = new ArrayList<>();
        trySetResult(bool);
    }

    /**
     * The int value is ignored; any argument yields a task that is already cancelled.
     */
    public Task2(int cancelled) {
        this.lock = new Object();
        this.continuations = new ArrayList<>();
        trySetCancelled();
    }

    /**
     * Submits the continuation as a value-returning TaskRunnable; a failed submit puts an
     * ExecutorException on source instead of throwing.
     */
    public static void runContinuation(ServiceCallbackTask source, Continuation2 continuation, Task2 task2, Executor executor) {
        try {
            executor.execute(new TaskRunnable(source, continuation, task2, 0));
        } catch (Exception e2) {

            ExecutorException fault = new ExecutorException(e2);
            source.setError(fault);
        }
    }

    public final Task2 continueWith(Continuation2 continuation) {
        ThreadLocalExecutor executor = UI_EXECUTOR;
        ServiceCallbackTask source = new ServiceCallbackTask(4);

        boolean condition;
        // The completed check and the add happen under one hold of the lock, so a completion
        // cannot slip in between and leave the continuation never run.
        synchronized (lock) {
            synchronized (lock) {
                condition = completed;
            }
            if (!condition) {
                Continuation2 localContinuation2 = new ExecutingContinuation(source, continuation, executor, 0);
                continuations.add(localContinuation2);
            }
        }

        // For an already completed task, the continuation is submitted right away, outside the
        // lock.
        if (condition) {
            runContinuation(source, continuation, this, executor);
        }

        return (Task2) source.task;
    }

    public final Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    public final void runContinuations() {
        // Runs with the lock held, so each continuation's then executes on the completing thread
        // before the completer returns; ExecutingContinuation only submits work at this point.
        synchronized (lock) {
            Iterator<Continuation2> iterator = continuations.iterator();
            label15: while (true) {
                while (true) {
                    if (!iterator.hasNext()) {
                        continuations = null;
                        break label15;
                    }
                    Continuation2 continuation = (Continuation2) iterator.next();
                    try {
                        continuation.then(this);
                    } catch (RuntimeException runtimeException) {
                        throw runtimeException;
                    } catch (Exception exception) {
                        // Checked exceptions are wrapped in RuntimeException. A throw ends the
                        // loop, which skips the remaining continuations and the null assignment.
                        throw new RuntimeException(exception);
                    }
                }
            }
        }
    }

    public final boolean trySetCancelled() {
        synchronized (lock) {
            boolean bool = completed;
            if (!bool) {
                // The first completer wins; later calls find completed already set and return
                // false without changing anything.
                completed = true;
                cancelled = true;
                lock.notifyAll();
                runContinuations();
                return true;
            }
        }
        return false;
    }

    public final boolean trySetResult(Object result) {

        synchronized (lock) {
            boolean bool = completed;
            if (!bool) {
                completed = true;
                // Null is an accepted result, so completion is tracked by completed rather than by
                // result.
                this.result = result;
                lock.notifyAll();

                runContinuations();

                return true;
            }
        }
        return false;
    }

    static {
        // Static initialisers run in textual order, so TRUE_TASK, CANCELLED_TASK and FALSE_TASK
        // are built before UI_EXECUTOR is set; this works because none of them has continuations
        // to run.
        TaskExecutors taskExecutors = TaskExecutors.INSTANCE;
        BACKGROUND_EXECUTOR = taskExecutors.executorService;
        UI_EXECUTOR = taskExecutors.threadLocalHolder;

        ExecutorConfig config = ExecutorConfig.INSTANCE;

        new Task2(null);
    }
}
