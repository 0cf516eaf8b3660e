package unnamed;

import android.util.Log;

/** Reports an error that the app cannot go on from. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void report(Throwable error) {
        Log.e("Weather", "error", error);
    }
}
