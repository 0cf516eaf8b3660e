package unnamed;

/** The animation setting, for code without a context. */
public final class DataUtils {

    private DataUtils() {
    }

    public static boolean isAnimationsEnabled() {
        return AppHolder.getAppContext() == null || SettingsPrefs.getAnimMode(AppHolder.getAppContext()) == 0;
    }
}
