package unnamed;

/**
 * The app-open ad's timing: the country result (pending) and when it came (markedAt, -1 when
 * none), the ownership state, and when the ads started (startedAt). The show window is open from
 * the country result until AdManager clears it.
 */
public final class AdTimingState {
    public Object pending;
    public long markedAt;
    public int ownership;
    public long startedAt;

    public boolean isWindowOpen(long now) {
        return pending != null && markedAt >= 0L && now >= markedAt;
    }
}
