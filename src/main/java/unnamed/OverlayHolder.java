package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import app.Data.CityItem;

/** The ads' loading overlay; and widget parts: whether a fresh observation exists, the icon of day or night, and the push to the home screen. */
public final class OverlayHolder {

    private static final long FRESH_MS = 3 * 3600 * 1000L;

    /** The ads' loading overlay: its view (content) and layer. */
    public Object content;
    public Object layer;

    public OverlayHolder(byte kind, boolean flag) {
    }

    /** True when the city's current conditions were observed less than three hours ago. */
    public static boolean hasCurrentReport(Context context, CityItem city) {
        String observed = city.get_current_string_of_key("observed");
        try {
            return observed != null && System.currentTimeMillis() - CommonUtils.parseIso(observed).getTime() < FRESH_MS;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static String dayIconName(String icon) {
        return icon.endsWith("_night") ? icon.substring(0, icon.length() - "_night".length()) : icon;
    }

    public static String nightIconName(String icon) {
        return icon.endsWith("_night") ? icon : icon + "_night";
    }

    public static void updateWidgetViews(Context context, int widgetId, RemoteViews views) {
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views);
    }
}
