package unnamed;

/**
 * The app's run state: paused and stopped follow RootActivity; dirty marks views to rebuild; mode
 * is what the user is doing (5 the city list, 8 the city search), previousMode the one before.
 */
public final class AppState {

    public static volatile int mode;
    public static volatile int previousMode;

    public static volatile boolean paused;
    public static volatile boolean stopped;
    public static volatile boolean dirty;
    /** Set once RootActivity has started and shows its screens. */
    public static volatile boolean ready;

    private AppState() {
    }

    /** Takes the display's scale anew, for the views built after it. */
    public static void refresh() {
        ViewUtils.refresh();
    }

    /** Switches the mode, keeping the one before; save also keeps it in the settings cache. */
    public static void setMode(int newMode, boolean save) {
        previousMode = mode;
        mode = newMode;
        if (save) {
            AppPrefs.put("app_mode", newMode);
        }
    }
}
