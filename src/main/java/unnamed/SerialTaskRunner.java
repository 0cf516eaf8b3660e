package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs update work and the final shutdown task one after another on a single
 * background thread.
 */
public final class SerialTaskRunner implements AutoCloseable {
    public final PreferencesStore primaryStore;
    public final PreferencesStore secondaryStore;
    public final FallbackStore fallbackStore;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new TaskThreadFactory((byte) 5));
    public boolean scheduled;
    public long version;
    public boolean dirty;
    public boolean forceFlag;
    public int queuedTasks;
    public int dropCount;
    public boolean closed;
    public boolean active;

    public SerialTaskRunner(PreferencesStore primaryStore, PreferencesStore secondaryStore, FallbackStore fallbackStore) {
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.fallbackStore = fallbackStore;
    }

    /**
     * Marks the state dirty and bumps the version; a worker task is queued only if
     * none is queued yet.
     */
    public final synchronized void scheduleUpdate(final boolean force) {
        if (closed) {
            return;
        }
        dirty = true;
        forceFlag = force;
        version++;
        if (!scheduled) {
            scheduled = true;
            executor.execute(new CityTask(this, (byte) 16));
        }
    }

    /**
     * Stops further scheduling, queues [onShutdown] behind any pending work and
     * shuts the executor down.
     */
    public final synchronized void closeAndRun(final Runnable onShutdown) {
        if (closed) {
            return;
        }
        closed = true;
        executor.execute(new WrappedRunnable(onShutdown, (byte) 0));
        executor.shutdown();
    }

    @Override
    public final void close() {
        closeAndRun(new DelayedTask((byte) 9));
    }
}
