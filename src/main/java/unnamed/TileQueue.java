package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The map tiles of a frame, queued and loading; the last activity (ms); started, closed,
 * finished.
 */
public final class TileQueue {

    public final Collection queued = new ArrayList();
    public final Collection loading = new ArrayList();
    public long lastActivity;
    public boolean started;
    public boolean closed;
    public boolean finished;
}
