package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The map tiles of a frame: a, queued; b, loading; g, the last activity (ms); j started, k closed,
 * l finished.
 */
public final class TileQueue {

    public final Collection a = new ArrayList();
    public final Collection b = new ArrayList();
    public long g;
    public boolean j;
    public boolean k;
    public boolean l;
}
