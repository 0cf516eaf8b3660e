package unnamed;

/** A frame drawn on the map, told on the main thread; dropped when the map has moved on since. */
public final class FrameRunnable implements Runnable {

    private final RadarPanel panel;
    private final long requestId;
    private final Frame frame;
    private final byte kind;

    public FrameRunnable(RadarPanel panel, long requestId, Frame frame, byte kind) {
        this.panel = panel;
        this.requestId = requestId;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (panel.released || requestId != panel.requestCount) {
            return;
        }
        panel.mapController.drawingFrame = null;
        panel.updatePlayerState();
    }
}
