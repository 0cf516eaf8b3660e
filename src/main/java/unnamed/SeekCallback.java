package unnamed;

/** Kind 0: the user moved the player's seek bar: the play stops and that frame shows. */
public final class SeekCallback {

    private final RadarPanel panel;
    private final byte kind;

    public SeekCallback(RadarPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    public void onSeek(int index) {
        panel.pause();
        panel.followLatest = false;
        panel.radarModel.setFrameIndex(index);
        panel.updateFrame();
    }
}
