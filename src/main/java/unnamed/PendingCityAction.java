package unnamed;

import android.content.Context;

/** Kind 10: the status-bar notification's city was chosen and may be shown: the notification is posted. */
public final class PendingCityAction implements Runnable {

    private final String cityId;
    private final byte kind;

    public PendingCityAction(String cityId, byte kind) {
        this.cityId = cityId;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = AppHolder.getAppContext();
        if (cityId.equals(SettingsPrefs.getNotificationCityId(context))) {
            NotificationHelper.refresh(context);
        }
    }
}
