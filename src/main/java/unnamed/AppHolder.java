package unnamed;

import android.content.Context;

/** The application context, for code that has no context of its own; WeatherApp sets it. */
public final class AppHolder {

    public static Context appContext;

    private AppHolder() {
    }

    public static Context getAppContext() {
        return appContext;
    }
}
