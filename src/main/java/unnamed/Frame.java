package unnamed;

/** One frame of a layer: the time it shows, in epoch seconds. */
public final class Frame {

    public final long a;

    public Frame(long time) {
        this.a = time;
    }
}
