package unnamed;

/**
 * The radar's timed steps. Kind 0: the next frame while playing; after the last one the play stops.
 * Kind 1: the first refresh, a moment after the screen is built.
 */
public final class FrameTask implements Runnable {

    private final RadarPanel panel;
    private final byte kind;

    public FrameTask(RadarPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (panel.released) {
            return;
        }
        if (kind == 1) {
            panel.updateFrame();
            return;
        }
        LayerState state = panel.radarModel.current();
        if (!panel.playControl.playing || !panel.hasFrames()) {
            return;
        }
        if (state.index + 1 >= state.frames.size()) {
            panel.pause();
            return;
        }
        panel.followLatest = false;
        panel.radarModel.setFrameIndex(state.index + 1);
        panel.updateFrame();
    }
}
