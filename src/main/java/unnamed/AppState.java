package unnamed;

import android.content.Context;

/** The app's run state: paused and stopped follow RootActivity; dirty marks views to rebuild. */
public final class AppState {

    public static volatile boolean paused;
    public static volatile boolean stopped;
    public static volatile boolean dirty;

    private AppState() {
    }

    /** Takes the display's scale anew, for the views built after it. */
    public static void refresh() {
        Context context = AppHolder.getAppContext();
        if (context != null) {
            ViewUtils.scale = context.getResources().getDisplayMetrics().density;
        }
    }
}
