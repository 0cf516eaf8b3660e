package unnamed;

/** The frame loads of each layer (b), recorded as they end; a stops the recording. */
public final class LayerCache {

    public boolean a;
    public Object b;

    /** Records how a load ended, and when. */
    public void a(LoadState load, boolean succeeded, long now) {
        load.succeeded = succeeded;
        load.finishedAt = now;
    }
}
