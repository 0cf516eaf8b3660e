package unnamed;

import android.content.Context;
import android.graphics.Paint;

import app.Data.CityItem;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/** Dates, times and messages of the widgets, in a city's own time. */
public final class CommonUtils {

    private static final long DAY_MS = 86400000L;

    private CommonUtils() {
    }

    public static Date parseIso(String iso) {
        return Date.from(OffsetDateTime.parse(iso).toInstant());
    }

    /** Epoch milliseconds, given as text, in the zone of the offset ("+0300"), by the pattern. */
    public static String formatTimestamp(String millis, String offset, String pattern) {
        if (pattern.isEmpty()) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(offset == null ? TimeZone.getDefault() : TimeZone.getTimeZone("GMT" + offset));
        return format.format(new Date(Long.parseLong(millis)));
    }

    /** The pattern of the user's clock: 0 the hour, 2 the AM/PM marker ("" for 24 hours), 4 hour and minute. */
    public static String getTimePattern(Context context, int kind) {
        boolean twelveHours = SettingsPrefs.getTimeFormat(context == null ? AppHolder.getAppContext() : context) == 1;
        switch (kind) {
            case 0:
                return twelveHours ? "h" : "HH";
            case 2:
                return twelveHours ? "a" : "";
            default:
                return twelveHours ? "h:mm" : "HH:mm";
        }
    }

    /** Today, or dayOffset days from it, in the city's time, by the pattern. */
    public static String getDateString(Context context, CityItem city, String pattern, int dayOffset) {
        return formatTimestamp(String.valueOf(System.currentTimeMillis() + dayOffset * DAY_MS),
                city.get_local_time_offset(context), pattern);
    }

    /** The temperature now: the observation, or the hour's forecast without a fresh one. */
    public static String getCurrentTemperature(Context context, CityItem city) {
        String observed = city.get_current_string_of_key("temperature");
        if (observed != null && OverlayHolder.hasCurrentReport(context, city)) {
            return observed;
        }
        return city.get_forecast_48().get(getCurrentForecastIndex(context, city)).get("temperature");
    }

    /** The pressure now, in hPa. */
    public static String getCurrentPressure(Context context, CityItem city) {
        return city.get_current_string_of_key("pressure");
    }

    /** The index of this hour in the 48-hour forecast. */
    public static int getCurrentForecastIndex(Context context, CityItem city) {
        ArrayList<HashMap<String, String>> hours = city.get_forecast_48();
        long now = System.currentTimeMillis();
        int index = 0;
        while (index + 1 < hours.size() && parseIso(hours.get(index + 1).get("iso8601")).getTime() <= now) {
            index++;
        }
        return index;
    }

    /** The city's time now: 3 the hour, 1 the minute. */
    public static String getTimeField(int kind, Context context, CityItem city) {
        return formatTimestamp(String.valueOf(System.currentTimeMillis()), city.get_local_time_offset(context),
                kind == 3 ? "HH" : "mm");
    }

    /** A message of the app's resources with its name filled in for {app}. */
    public static String formatMessage(Context context, String message) {
        return message.replace("{app}", context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** A forecast's time, addMillis later, in the zone of the offset, by the pattern ("EEE d" without one). */
    public static String formatDate(String pattern, String iso, String offset, long addMillis, Context context, Paint paint) {
        if (iso == null) {
            return null;
        }
        return formatTimestamp(String.valueOf(parseIso(iso).getTime() + addMillis), offset, pattern == null ? "EEE d" : pattern);
    }
}
