package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.Wallpaper.MyWallpaper_Settings;

/**
 * The live wallpaper's settings, in its settings file, where an option never chosen reads as 0; and
 * the device's connection.
 */
public final class SettingsReader {

    private SettingsReader() {
    }

    /** A text of the app's resources, as shown: trimmed. */
    public static String localize(String text) {
        return text.trim();
    }

    /** True while the device has a network connection. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The key of the wallpaper setting shown in the row of this name. */
    public static String wallpaperKey(String rowName) {
        return "wallpaper_" + rowName;
    }

    private static int get(Context context, String rowName) {
        return Math.max(0, PrefsHelper.getInt(context, MyWallpaper_Settings.FILE, wallpaperKey(rowName)));
    }

    /** 0 off, 1 on. */
    public static int getAtmosphere(Context context) {
        return get(context, "settings_atmosphere");
    }

    /** 0 low, 1 medium, 2 high. */
    public static int getQuality(Context context) {
        return get(context, "settings_quality");
    }

    /** 0 to 4. */
    public static int getHorizontalSpeed(Context context) {
        return get(context, "wallpaper_speed_horizontal");
    }

    /** 0 to 4. */
    public static int getVerticalSpeed(Context context) {
        return get(context, "wallpaper_speed_vertical");
    }

    /** 0 off, 1 on. */
    public static int getAnimation(Context context) {
        return get(context, "wp_animation");
    }
}
