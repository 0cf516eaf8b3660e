package unnamed;

/** The map settings sheet: phase 1 closed, 2 opening, 3 open, 4 closing; closing asked while opening. */
public final class SheetState {

    public int phase;
    public boolean closeAsked;
}
