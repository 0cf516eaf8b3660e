package unnamed;

/** The app's shared holders. */
public final class Globals {

    public static AlertHolder alerts;

    private Globals() {
    }
}
