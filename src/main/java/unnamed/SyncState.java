package unnamed;

/** Whether the update job's sync (DelayedTask kind 10) is running. */
public final class SyncState {

    static volatile boolean active;

    private SyncState() {
    }

    public static boolean isActive() {
        return active;
    }
}
