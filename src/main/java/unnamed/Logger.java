/*
 * Sends warnings to the Android log under the tag "Weather".
 */
package unnamed;

import android.util.Log;

/** The app's warnings. */
public final class Logger {

    private Logger() {
    }

    public static void warn(String message) {
        Log.w("Weather", message);
    }
}
