package unnamed;

/** Kind 2: a tap beside the sheet closes it. */
public final class DismissWrapper implements Runnable {

    private final RadarPanel panel;
    private final byte kind;

    public DismissWrapper(RadarPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        panel.collapseSheet();
    }
}
