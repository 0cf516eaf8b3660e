package unnamed;

/** Where a layer's map tiles come from, with their queue. */
public final class TileSource {

    public final TileQueue queue = new TileQueue();
}
