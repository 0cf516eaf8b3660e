package unnamed;

/** A layer's last frame load. */
public final class LayerSlot {

    public LoadState last;
}
