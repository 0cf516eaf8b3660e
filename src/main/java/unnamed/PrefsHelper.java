package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences reads and writes by file and key. A missing int or long reads as -1, a
 * missing string as null.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String file, String key) {
        return prefs(context, file).getInt(key, -1);
    }

    public static void putInt(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).commit();
    }

    public static long getLong(Context context, String file, String key) {
        return prefs(context, file).getLong(key, -1L);
    }

    public static void putLong(Context context, String file, String key, long value) {
        prefs(context, file).edit().putLong(key, value).commit();
    }

    public static String getString(Context context, String file, String key) {
        return prefs(context, file).getString(key, null);
    }

    /** The keys stored in the file. */
    public static java.util.List<String> getKeys(Context context, String file) {
        return new java.util.ArrayList<>(prefs(context, file).getAll().keySet());
    }

    /** A stored string, or null when the key is absent or holds another type. */
    public static String readValue(Context context, String file, String key) {
        Object value = prefs(context, file).getAll().get(key);
        return value instanceof String ? (String) value : null;
    }

    public static void putString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).commit();
    }
}
