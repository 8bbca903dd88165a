/*
 * Computes thread pool sizes from the processor count once, at class load, for TaskExecutors to
 * read.
 */
package tasks;

public final class ExecutorConfig {
    public static final ExecutorConfig INSTANCE = new ExecutorConfig();
    public static final int corePoolSize;
    public static final int maxPoolSize;
    public final androidx.camera.core.impl.utils.executor.a_2 executor;

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        corePoolSize = availableProcessors + 1;
        // For example, 4 processors give a core size of 5 and a maximum size of 9.
        maxPoolSize = (availableProcessors * 2) + 1;
    }

    public ExecutorConfig() {
        this.executor = new androidx.camera.core.impl.utils.executor.a_2(3);
    }
}
