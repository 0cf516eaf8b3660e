package unnamed;

import java.util.concurrent.FutureTask;

/** The frame load in flight: its request, its record, whether it still counts, and its task. */
public final class PendingLoad {

    public final Request request;
    public final LoadState loadState;
    public boolean active = true;
    public FutureTask task;

    public PendingLoad(Request request, LoadState loadState) {
        this.request = request;
        this.loadState = loadState;
    }
}
