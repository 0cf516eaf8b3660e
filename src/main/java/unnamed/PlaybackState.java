package unnamed;

/** The map settings sheet: a, 1 closed, 2 opening, 3 open, 4 closing; b, closing asked while opening. */
public final class PlaybackState {

    public int a;
    public boolean b;
}
