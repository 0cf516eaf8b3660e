package unnamed;

import android.content.Context;

import app.Wallpaper.MyWallpaper_Settings;

/** The live wallpaper's settings, in its settings file; an option never chosen reads as 0. */
public final class SettingsReader {

    private SettingsReader() {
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
