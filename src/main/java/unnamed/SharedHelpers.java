package unnamed;

import android.content.Context;

import app.weather.PrefsFiles;

import org.json.JSONException;

/** The widgets' settings, kept by widget id in the widgets' file. */
public final class SharedHelpers {

    public static final String FILE = PrefsFiles.PREFIX + ".dataswidgetsv3";

    private SharedHelpers() {
    }

    /** The widget's settings, or null when none are stored or they cannot be read. */
    public static WidgetItem getWidgetItem(Context context, int widgetId) {
        String json = PrefsHelper.readValue(context, FILE, String.valueOf(widgetId));
        try {
            return json == null ? null : WidgetItem.fromJson(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void saveWidgetItem(Context context, int widgetId, WidgetItem item) {
        PrefsHelper.putString(context, FILE, String.valueOf(widgetId), item.toJson());
    }
}
