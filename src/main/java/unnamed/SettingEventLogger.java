package unnamed;

import android.util.Log;

/** Records a changed setting: its key and the value stored. */
public final class SettingEventLogger {

    private SettingEventLogger() {
    }

    public static void log(int value, String key) {
        Log.i("Settings", key + " = " + value);
    }
}
