package unnamed;

/** One frame of a layer: the time it shows, in epoch seconds. */
public final class Frame {

    public final long time;

    public Frame(long time) {
        this.time = time;
    }
}
