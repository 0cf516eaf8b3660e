/*
 * Int settings are read and written through get and put on one file, and the notification city is
 * the only string setting. scheduleReport reads the stored morning or evening index and sets or
 * cancels a daily alarm that ReportReceiver handles. putString records the time of the last full
 * update both here and in AppPrefs.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.weather.PrefsFiles;

import java.util.Calendar;

/**
 * The app's settings, ints in the settings file; a setting never chosen reads as 0, its first
 * option. A choice in the settings popup is stored by its option id: the place of the id in its
 * row's list of ids is the value stored.
 */
public final class SettingsPrefs {

    /**
     * The file name is built from PrefsFiles.PREFIX. Changing either part points every setting at
     * a new, empty file, where each one reads as 0.
     */
    public static final String FILE = PrefsFiles.PREFIX + ".datasettingsv6";
    public static final String LAST_UPDATE_KEY = "setting_key_last_all_aupdate_time";

    /**
     * Each key holds an int except NOTIFY_CITY, which holds a string. Renaming a key leaves its
     * old value behind, and the setting reads as its default again.
     */
    static final String DISTANCE = "setting_key_distance", WIND = "setting_key_wind", TEMPERATURE = "setting_key_temperature",
            PRESSURE = "setting_key_pressure", SENSOR = "setting_key_sensor", ALTITUDE = "setting_key_altitude",
            NOTIFY_STYLE = "setting_key_notify_style", NOTIFY_COLOR = "setting_key_notify_bg_color",
            NOTIFY_ICON = "setting_key_notify_icon", NOTIFY_ZERO = "setting_key_notify_zero2",
            NOTIFY_EXTREME = "setting_key_notify_extremal2", NOTIFY_CITY = "setting_key_notify_city",
            MORNING = "setting_key_morning_report", EVENING = "setting_key_evening_report",
            TIME_FORMAT = "setting_key_time_format", TEXTURES = "setting_key_textures", QUALITY = "setting_key_quality",
            ATMOSPHERE = "setting_key_atmosphere", GLOBE = "setting_key_globe_rotate", ICONS = "setting_key_icons",
            ANIMATION = "setting_key_anim", ALPHA = "setting_key_alpha", WEEKENDS = "setting_key_weekends",
            PERIOD = "setting_key_period", COMFORT = "setting_key_comfort", CONDITIONS = "setting_key_conditions",
            SOURCE = "setting_key_source", TIME_CORRECT = "setting_key_time_correct", TIME_CURRENT = "setting_key_time_current",
            TEMPERATURE_PROVIDER = "setting_key_temperature_provider", MOBILE = "setting_key_mobile", RATE = "setting_key_rate",
            TRACKING = "setting_key_tracking", CRIMEA = "setting_key_crimea", AUTO_UPDATE = "setting_key_auto_update",
            SERVICE = "setting_key_service", SOUND = "setting_key_sound", SHARE = "setting_key_share",
            ALERTS = "setting_key_alerts", SELECTED_BUTTON = "setting_key_selected_button";

    private SettingsPrefs() {
    }

    static int get(Context context, String key) {
        // PrefsHelper returns -1 for a missing key. Math.max turns that, and any stored negative,
        // into 0, the first option.
        return Math.max(0, PrefsHelper.getInt(context, FILE, key));
    }

    static void put(Context context, String key, int value) {
        // PrefsHelper writes with commit, which returns only after the write has been saved.
        PrefsHelper.putInt(context, FILE, key, value);
    }

    /** Stores the place of optionId among ids under key; false when optionId is not among them. */
    static boolean store(Context context, int optionId, String key, int... ids) {
        // Ids are checked in order and the first match wins. For example, with ids (idA, idB, idC)
        // and optionId idB, 1 is stored. With no ids, or no match, nothing is written and false is
        // returned.
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == optionId) {
                put(context, key, i);
                return true;
            }
        }
        return false;
    }

    public static int getDistanceUnit(Context context) {
        return get(context, DISTANCE);
    }

    public static int getWindUnit(Context context) {
        return get(context, WIND);
    }

    public static int getTempUnit(Context context) {
        return get(context, TEMPERATURE);
    }

    public static int getPressureUnit(Context context) {
        // PressureFormatter caps this at 7 before indexing its unit tables. Stored values above 7
        // therefore show as hPa.
        return get(context, PRESSURE);
    }

    public static int getSensorSource(Context context) {
        return get(context, SENSOR);
    }

    public static int getAltitudeMode(Context context) {
        return get(context, ALTITUDE);
    }

    public static int getNotifyStyle(Context context) {
        return get(context, NOTIFY_STYLE);
    }

    public static int getBarColor(Context context) {
        return get(context, NOTIFY_COLOR);
    }

    public static int getNotifyIconStyle(Context context) {
        return get(context, NOTIFY_ICON);
    }

    public static int getNotifyZeroState(Context context) {
        return get(context, NOTIFY_ZERO);
    }

    public static int getNotifyExtremeState(Context context) {
        return get(context, NOTIFY_EXTREME);
    }

    /** The city of the status-bar notification, or null for none. */
    public static String getNotificationCityId(Context context) {
        // Read with a null default, so a city that was never set or was cleared returns null.
        return PrefsHelper.getString(context, FILE, NOTIFY_CITY);
    }

    public static void setNotificationCityId(Context context, String cityId) {
        // SharedPreferences treats putString with null as a removal. Clearing the city therefore
        // deletes the key.
        PrefsHelper.putString(context, FILE, NOTIFY_CITY, cityId);
    }

    /** The morning report's time: 0 for none, 1 to 6 for 05:00 to 10:00. */
    public static int getMorningTime(Context context) {
        return get(context, MORNING);
    }

    public static void setMorningReportTime(Context context, int index) {
        // Only the index is stored here. The alarm keeps its old time until scheduleReport is
        // called again.
        put(context, MORNING, index);
    }

    /** The evening report's time: 0 for none, 1 to 6 for 19:00 to 00:00. */
    public static int getEveningTime(Context context) {
        return get(context, EVENING);
    }

    public static void setEveningReportTime(Context context, int index) {
        put(context, EVENING, index);
    }

    /**
     * Sets the daily alarm of a report ("morning_report1" or "evening_report1") at its chosen hour,
     * the next one to come; with no time chosen the alarm is cancelled.
     */
    public static void scheduleReport(Context context, String report) {
        // Any report name that doesn't start with "morning" is treated as the evening one.
        boolean morning = report.startsWith("morning");
        int index = morning ? getMorningTime(context) : getEveningTime(context);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ReportReceiver.class).setAction(report);
        // Request codes 1 and 2 keep the two reports' PendingIntents apart. A later call with the
        // same code and action gets a matching PendingIntent, so cancel or setRepeating replaces
        // the earlier alarm.
        PendingIntent pending = PendingIntent.getBroadcast(context, morning ? 1 : 2, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // get never returns a negative, so this test amounts to index being 0, meaning no report.
        if (index <= 0) {
            alarms.cancel(pending);
            return;
        }
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(System.currentTimeMillis());
        // The hour is the base plus the index. Morning index 1 gives 5 and index 6 gives 10.
        // Evening index 1 gives 19, and index 6 gives 24, which % 24 turns into 0, midnight.
        at.set(Calendar.HOUR_OF_DAY, ((morning ? 4 : 18) + index) % 24);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // If that hour today has passed, or is this exact millisecond, the first alarm moves to
        // tomorrow. For example, at 09:30 a 07:00 morning report first fires at 07:00 the next
        // day.
        if (at.getTimeInMillis() <= System.currentTimeMillis()) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        // RTC_WAKEUP uses wall-clock time and wakes the device. The alarm then repeats every
        // INTERVAL_DAY from the first time.
        alarms.setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
    }

    /** 0 for 24 hours, 1 for 12. */
    public static int getTimeFormat(Context context) {
        return get(context, TIME_FORMAT);
    }

    public static int getTexturesMode(Context context) {
        return get(context, TEXTURES);
    }

    public static int getQualityMode(Context context) {
        return get(context, QUALITY);
    }

    public static int getAtmosphereMode(Context context) {
        return get(context, ATMOSPHERE);
    }

    public static int getGlobeRotate(Context context) {
        return get(context, GLOBE);
    }

    public static int getIconsMode(Context context) {
        return get(context, ICONS);
    }

    /** 0 for animations on, 1 for off. */
    public static int getAnimMode(Context context) {
        return get(context, ANIMATION);
    }

    /** The opacity in percent, 75 when never chosen. */
    public static int getAlphaPercent(Context context) {
        int percent = get(context, ALPHA);
        // 0 is also the unset value, so a stored 0 reads back as 75 as well.
        return percent == 0 ? 75 : percent;
    }

    public static int getWeekendsMode(Context context) {
        return get(context, WEEKENDS);
    }

    public static int getPeriodMode(Context context) {
        return get(context, PERIOD);
    }

    public static int getComfortMode(Context context) {
        return get(context, COMFORT);
    }

    public static int getConditionsMode(Context context) {
        return get(context, CONDITIONS);
    }

    /** The weather source: 0 custom, 1 the standard one. */
    public static int getProviderMode(Context context) {
        return get(context, SOURCE);
    }

    public static void setSource(Context context, int source) {
        put(context, SOURCE, source);
    }

    public static int getTimeCorrectMode(Context context) {
        return get(context, TIME_CORRECT);
    }

    public static int getTimeCurrentMode(Context context) {
        return get(context, TIME_CURRENT);
    }

    public static int getTempProviderMode(Context context) {
        return get(context, TEMPERATURE_PROVIDER);
    }

    public static int getMobileMode(Context context) {
        return get(context, MOBILE);
    }

    public static int getRateMode(Context context) {
        return get(context, RATE);
    }

    public static int getTrackingMode(Context context) {
        return get(context, TRACKING);
    }

    public static int getCrimeaMode() {
        // Reads through the application context from AppHolder, so no caller context is needed.
        return get(AppHolder.getAppContext(), CRIMEA);
    }

    public static boolean isAutoUpdate(Context context) {
        // On by default: the unset value 0 means enabled, and any other stored value disables it.
        // The service switch below works the same way.
        return get(context, AUTO_UPDATE) == 0;
    }

    public static boolean isServiceEnabled(Context context) {
        return get(context, SERVICE) == 0;
    }

    public static boolean isSoundEnabled(Context context) {
        // Off by default: only a stored 1 turns it on, so 0 or 2 both read as off. The share and
        // alerts switches below work the same way.
        return get(context, SOUND) == 1;
    }

    public static boolean isShareEnabled(Context context) {
        return get(context, SHARE) == 1;
    }

    public static boolean isAlertsEnabled(Context context) {
        return get(context, ALERTS) == 1;
    }

    /** The place of the bottom-bar button selected last, counted from 1; 0 when none was. */
    public static int getSelectedButton(Context context) {
        return get(context, SELECTED_BUTTON);
    }

    public static void saveSelectedButton(Context context, int position) {
        put(context, SELECTED_BUTTON, position);
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /** Stores the time of the last update of all cities, in epoch seconds given as text. */
    public static void putString(Context context, String epochSeconds) {
        // Non-numeric text, null, or a number outside int range throws NumberFormatException here,
        // before anything is stored, so neither copy changes.
        int seconds = Integer.parseInt(epochSeconds);
        put(context, LAST_UPDATE_KEY, seconds);
        // The same seconds are also stored in AppPrefs under the same key.
        AppPrefs.put(LAST_UPDATE_KEY, seconds);
    }
}
