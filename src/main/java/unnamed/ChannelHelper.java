/*
 * Registers the status and reports notification channels, each named the same as its id, with low
 * and default importance. It does nothing before Android O or before AppHolder has a context.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** The app's notification channels: the status-bar weather and the morning and evening reports. */
public final class ChannelHelper {

    public static final String STATUS = "Status";
    public static final String REPORTS = "Reports";

    private ChannelHelper() {
    }

    public static void setup() {
        Context context = AppHolder.getAppContext();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel that already exists does not reset the settings the user changed on
        // it.
        manager.createNotificationChannel(new NotificationChannel(STATUS, STATUS, NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new NotificationChannel(REPORTS, REPORTS, NotificationManager.IMPORTANCE_DEFAULT));
    }
}
