package unnamed;

/** A task run by TaskRunner kind 10: whether it was cancelled, and the thread running it meanwhile. */
public final class TaskHandle {
    public boolean cancelled;
    public Thread thread;

    public synchronized void finish() {
        thread = null;
    }
}
