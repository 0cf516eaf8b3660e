package unnamed;

import java.util.List;

/**
 * The frames of one layer: a, ascending by time; b, the index shown; c, the status (1 no frames,
 * 2 loading, 3 loaded); f, the number of the last load asked for; g, when the frames came.
 */
public final class LayerState {

    public List<Frame> a;
    public int b;
    public int c;
    public long f;
    public long g;

    /** The frame shown, or null without frames. */
    public Frame a() {
        return a.isEmpty() ? null : a.get(Math.min(b, a.size() - 1));
    }
}
