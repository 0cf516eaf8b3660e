package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import app.Screens.ScreenForecast;
import app.WeatherApp;

/**
 * The selected forecast cell, by its tag ("imageView48_N" or "imageView15_N"), and the one selected
 * before it. A tap on a cell selects it and opens its detail panel; a tap on the selected cell
 * closes it (BillingTaskRunnable kind 7, on a thread of its own).
 */
public final class ForecastImageSelection implements View.OnClickListener {

    public static String selectedId = "";
    public static String previousId = "";

    @Override
    public void onClick(View cell) {
        Activity activity = WeatherApp.activity();
        if (activity == null) {
            return;
        }
        String id = (String) cell.getTag();
        selectedId = id.equals(selectedId) ? "" : id;
        new Thread(new BillingTaskRunnable((byte) 7, activity, WeatherHelper.getCity(activity), false)).start();
    }

    /**
     * Marks the cell with this tag as selected or not, on the UI thread, since kind 7 calls it from
     * its own; nothing happens without such a cell.
     */
    public static void setHighlighted(String id, boolean highlighted) {
        ScreenForecast screen = ScreenForecast.get();
        final View cell = screen == null || id == null || id.isEmpty() ? null : screen.findViewWithTag(id);
        final int color = highlighted ? Color.parseColor("#59009CFF") : Color.TRANSPARENT;
        if (cell != null) {
            cell.post(() -> cell.setBackgroundColor(color));
        }
    }
}
