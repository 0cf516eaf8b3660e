package unnamed;

import java.util.concurrent.FutureTask;

/** The frame load in flight: its request, its record, whether it still counts, and its task. */
public final class PendingLoad {

    public final Request a;
    public final LoadState b;
    public boolean c = true;
    public FutureTask d;

    public PendingLoad(Request request, LoadState loadState) {
        this.a = request;
        this.b = loadState;
    }
}
