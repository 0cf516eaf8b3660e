package unnamed;

import java.util.HashMap;

/** Values kept for the screens between their rebuilds. */
public final class ScreenCache {

    public static final HashMap cache = new HashMap();

    private ScreenCache() {
    }
}
