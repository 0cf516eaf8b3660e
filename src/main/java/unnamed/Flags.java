package unnamed;

/** Feature switches. */
public final class Flags {

    /** The search results are shown on a map. */
    public static boolean mapsEnabled = true;

    private Flags() {
    }
}
