/*
 * Builds the shared executors once, as INSTANCE; Task2 reads the pool and the thread-local holder
 * from it at class load. The pool type depends on the runtime: a ThreadPoolExecutor sized by
 * ExecutorConfig on Android, and a cached pool elsewhere.
 */
package tasks;

import executors.ThreadLocalExecutor;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    public static final TaskExecutors INSTANCE = new TaskExecutors();
    public final ExecutorService executorService;
    public final ScheduledExecutorService scheduledExecutor;
    public final ThreadLocalExecutor threadLocalHolder;

    public TaskExecutors() {
        ExecutorService executorService;

        // This property can be absent, in which case the null check selects the cached pool.
        String runtimeName = System.getProperty("java.runtime.name");
        // Android
        if (runtimeName != null && runtimeName.toLowerCase(Locale.US).contains("android")) {
            ExecutorConfig config = ExecutorConfig.INSTANCE;

            // Because the LinkedBlockingQueue has no bound, extra jobs wait in the queue and the
            // pool stays at the core size rather than growing toward the maximum.
            executorService = new ThreadPoolExecutor(
                    ExecutorConfig.corePoolSize, ExecutorConfig.maxPoolSize, 1,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            ((ThreadPoolExecutor) executorService).allowCoreThreadTimeOut(true);
        }
        // Normal Java
        else {
            executorService = Executors.newCachedThreadPool();
        }

        this.executorService = executorService;
        // A separate single thread for scheduled jobs, apart from the main pool.
        this.scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        ThreadLocalExecutor threadLocalExecutor = new ThreadLocalExecutor();
        threadLocalExecutor.threadLocal = new ThreadLocal<>();
        this.threadLocalHolder = threadLocalExecutor;
    }
}
