package unnamed;

import java.util.HashMap;

/** Settings cached in memory as the app writes them; -1234 for a key not cached. */
public final class AppPrefs {

    public static final int NOT_CACHED = -1234;
    private static final HashMap<String, Integer> values = new HashMap<>();

    private AppPrefs() {
    }

    public static synchronized int getInt(String key) {
        Integer value = values.get(key);
        return value == null ? NOT_CACHED : value;
    }

    public static synchronized void put(String key, int value) {
        values.put(key, value);
    }
}
