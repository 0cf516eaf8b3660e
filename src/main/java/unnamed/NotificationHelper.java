package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import app.Data.CityItem;
import app.RootActivity;

import java.util.HashMap;

/**
 * The status-bar notification with the current weather of the chosen city, as the settings say:
 * style 0 the temperature and the sky, 1 the temperature alone, 2 with the day's forecast as well;
 * colour 0 the system's, 1 black, 2 none; icon 0 the weather image, 1 the digit. Also the morning
 * and evening reports.
 */
public final class NotificationHelper {

    public static final int STATUS_ID = 1;
    public static final int REPORT_ID = 2;

    private NotificationHelper() {
    }

    /** Posts the notification anew from the stored settings; nothing without a chosen city. */
    public static void refresh(Context context) {
        CityItem city = CityRepository.findCity(context, SettingsPrefs.getNotificationCityId(context));
        if (city == null) {
            return;
        }
        String temperature = city.get_current_string_of_key("temperature");
        String sky = city.get_current_string_of_key("description");
        NotificationCompat.Builder builder = builder(context, ChannelHelper.STATUS);
        builder.setContentTitle(city.get_Name(context) + (temperature == null ? "" : "  " + temperature + "°"));
        int style = SettingsPrefs.getNotifyStyle(context);
        builder.setContentText(style == 1 ? null : sky);
        if (style == 2) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(sky + "\n" + day(city, 0)));
        }
        int color = SettingsPrefs.getBarColor(context);
        builder.setColor(color == 1 ? Color.BLACK : color == 2 ? Color.TRANSPARENT : Notification.COLOR_DEFAULT);
        builder.setSmallIcon(ResourceUtils.getDrawableId(
                SettingsPrefs.getNotifyIconStyle(context) == 1 ? "notify_digit" : "notify_image"));
        builder.setOngoing(true);
        manager(context).notify(STATUS_ID, builder.build());
    }

    /** Takes the status-bar notification away. */
    public static void reset(Context context) {
        manager(context).cancel(STATUS_ID);
    }

    /** Posts the report of the chosen city: today's forecast in the morning, tomorrow's in the evening. */
    public static void postReport(Context context, boolean morning) {
        CityItem city = CityRepository.findCity(context, SettingsPrefs.getNotificationCityId(context));
        if (city == null) {
            return;
        }
        NotificationCompat.Builder builder = builder(context, ChannelHelper.REPORTS);
        builder.setContentTitle(city.get_Name(context));
        builder.setContentText(day(city, morning ? 0 : 1));
        builder.setSmallIcon(ResourceUtils.getDrawableId("notify_image"));
        builder.setAutoCancel(true);
        manager(context).notify(REPORT_ID, builder.build());
    }

    private static NotificationCompat.Builder builder(Context context, String channel) {
        ChannelHelper.setup();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);
        builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, RootActivity.class),
                PendingIntent.FLAG_IMMUTABLE));
        return builder;
    }

    /** A day of the 15-day forecast: the sky with the high and low temperatures. */
    private static String day(CityItem city, int index) {
        if (city.get_forecast_15().size() <= index) {
            return "";
        }
        HashMap<String, String> day = city.get_forecast_15().get(index);
        return day.get("description") + "  " + day.get("high_temp") + "° / " + day.get("low_temp") + "°";
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
