package unnamed;

import java.util.List;

/**
 * The frames of one layer, ascending by time; the index shown; the status (1 no frames, 2 loading,
 * 3 loaded); the number of the last load asked for; when the frames came.
 */
public final class LayerState {

    public List<Frame> frames;
    public int index;
    public int status;
    public long loadCount;
    public long loadedAt;

    /** The frame shown, or null without frames. */
    public Frame current() {
        return frames.isEmpty() ? null : frames.get(Math.min(index, frames.size() - 1));
    }
}
