package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The background threads of TaskRunner kind 10, and the handle of the task each one runs. */
public final class TaskExecutors {
    public static final Executor executor = Executors.newCachedThreadPool();
    public static final ThreadLocal<TaskHandle> currentHandle = new ThreadLocal<>();

    private TaskExecutors() {
    }

    /** Whether the task on this thread was cancelled. */
    public static boolean isCancelled() {
        TaskHandle handle = currentHandle.get();
        return handle != null && handle.cancelled;
    }
}
