package unnamed;

import android.content.Context;

import app.weather.PrefsFiles;

/** The app's settings, ints in the settings file; a setting never chosen reads as 0, its first option. */
public final class SettingsPrefs {

    public static final String FILE = PrefsFiles.PREFIX + ".datasettingsv6";
    public static final String LAST_UPDATE_KEY = "setting_key_last_all_aupdate_time";

    private SettingsPrefs() {
    }

    static int get(Context context, String key) {
        return Math.max(0, PrefsHelper.getInt(context, FILE, key));
    }

    /** 0 for 24 hours, 1 for 12. */
    public static int getTimeFormat(Context context) {
        return get(context, "setting_key_time_format");
    }

    /** 0 for animations on, 1 for off. */
    public static int getAnimMode(Context context) {
        return get(context, "setting_key_anim");
    }

    /** The place of the bottom-bar button selected last, counted from 1; 0 when none was. */
    public static int getSelectedButton(Context context) {
        return get(context, "setting_key_selected_button");
    }

    public static void saveSelectedButton(Context context, int position) {
        PrefsHelper.putInt(context, FILE, "setting_key_selected_button", position);
    }

    /** Stores the time of the last update of all cities, in epoch seconds given as text. */
    public static void putString(Context context, String epochSeconds) {
        int seconds = Integer.parseInt(epochSeconds);
        PrefsHelper.putInt(context, FILE, LAST_UPDATE_KEY, seconds);
        AppPrefs.put(LAST_UPDATE_KEY, seconds);
    }
}
