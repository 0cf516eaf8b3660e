package unnamed;

/** Whether the radar frames play. */
public final class PlayControl {

    public boolean playing;
}
