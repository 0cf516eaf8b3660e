/*
 * The fetch runs on the caller's thread, and its result goes to the panel's main handler. That
 * handler is where the pending load, the layer state and the cache record are changed. The load
 * object identifies the attempt, so a result that arrives late is discarded.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A load of a layer's frame list, off the main thread; the frames are taken in on the main thread,
 * unless the load was cancelled or a newer one was asked for meanwhile.
 */
public final class FrameListTask implements Callable<Void> {

    private final PendingLoad load;
    private final RadarPanel panel;
    private final Request request;
    private final LoadState loadState;

    public FrameListTask(PendingLoad load, RadarPanel panel, Request request, LoadState loadState) {
        this.load = load;
        this.panel = panel;
        this.request = request;
        this.loadState = loadState;
    }

    @Override
    public Void call() {
        List<Frame> loaded;
        try {
            loaded = panel.frameLoader.load(request.layer);
        } catch (IOException e) {
            loaded = null;
        }
        final List<Frame> frames = loaded;
        panel.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The result is dropped if another load has replaced this one, if this one was
                // cancelled, or if the panel has been released.
                if (panel.pendingLoad != load || !load.active || panel.released) {
                    return;
                }
                panel.pendingLoad = null;
                // If the user switched layers meanwhile, the frames are not stored, but the load
                // is still recorded and the frame display refreshed.
                if (panel.radarModel.isCurrent(request)) {
                    LayerState state = panel.radarModel.stateOf(request.layer);
                    if (frames != null) {
                        state.frames = frames;
                        // The newest frame is shown first; with an empty list the index is 0.
                        state.index = Math.max(0, frames.size() - 1);
                        state.loadedAt = System.currentTimeMillis();
                    }
                    // The status follows whatever frames the layer now holds, so after a failure
                    // the older frames still count as loaded.
                    state.status = state.frames.isEmpty() ? 1 : 3;
                }
                panel.layerCache.record(loadState, frames != null, SystemClock.elapsedRealtime());
                panel.updateFrame();
            }
        });
        return null;
    }
}
