/*
 * Runs after notifications are refused. The city is cleared first, on the calling thread, with a
 * committed write. Only then is the label refresh posted. With no activity, or no settings screen
 * open, only the stored value changes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import app.Screens.ScreenSettings;
import app.WeatherApp;

/** Kind 9: notifications were not allowed: no city is kept for the status bar, and the settings say so. */
public final class PermissionCaller implements Runnable {

    private final byte kind;

    public PermissionCaller(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = AppHolder.getAppContext();
        SettingsPrefs.setNotificationCityId(context, null);
        Activity activity = WeatherApp.activity();
        if (activity != null) {
            // Posted to the UI thread because the settings screen's views are touched. The stored
            // city is already cleared when this runs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ScreenSettings screen = ScreenSettings.get();
                    if (screen != null) {
                        screen.barSettings.updateLocationLabel();
                    }
                }
            });
        }
    }
}
