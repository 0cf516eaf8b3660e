/*
 * Each run rebuilds both strips from empty: the city's lists are read before the post, so the UI
 * thread only builds views. One listener is shared by a strip's cells, and each cell's tag carries
 * its position in the list. count grows by one per cell added and goes back to zero only through
 * reset.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Data.CityItem;
import app.Screens.ScreenForecast;
import app.WeatherApp;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the cells of the forecast screen's strips from the current city: 48 hours (time and
 * temperature) and 15 days (date, high and low), each opening its detail when tapped. The data is
 * read on the task's thread, the cells are made on the UI thread.
 */
public final class ForecastTask implements Runnable {

    /** The cells built by the last run. */
    public static int count;

    /**
     * Sets the cell tally back to zero; run never does this itself.
     */
    public static void reset() {
        count = 0;
    }

    @Override
    public void run() {
        final Activity activity = WeatherApp.activity();
        if (activity == null) {
            return;
        }
        CityItem city = WeatherHelper.getCity(activity);
        // The list sizes decide how many cells each strip gets; an empty list leaves that strip
        // with no cells.
        final ArrayList<HashMap<String, String>> hours = city.get_forecast_48();
        final ArrayList<HashMap<String, String>> days = city.get_forecast_15();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScreenForecast screen = ScreenForecast.get();
                if (screen == null) {
                    return;
                }
                // Each strip is the first child of its scroll view; a missing scroll view passes
                // null, and fill then skips that strip.
                fill(screen.scrollView48 == null ? null : (LinearLayout) screen.scrollView48.getChildAt(0), hours, true);
                fill(screen.scrollView15 == null ? null : (LinearLayout) screen.scrollView15.getChildAt(0), days, false);
            }
        });
    }

    private static void fill(LinearLayout cells, ArrayList<HashMap<String, String>> items, boolean is48) {
        if (cells == null) {
            return;
        }
        ForecastImageSelection select = new ForecastImageSelection();
        // Clearing first keeps a second run from adding the same cells again.
        cells.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            HashMap<String, String> item = items.get(i);
            String iso = item.get("iso8601");
            TextView cell = new TextView(cells.getContext());
            // The tag matches the ids that ForecastImageSelection stores and looks up, e.g.
            // "imageView48_3" for the fourth hour.
            cell.setTag((is48 ? "imageView48_" : "imageView15_") + i);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.WHITE);
            cell.setOnClickListener(select);
            // In an ISO 8601 stamp shaped yyyy-MM-ddTHH:mm, characters 11 to 16 are HH:mm and
            // characters 5 to 10 are MM-dd; a stamp that is too short shows an empty first line.
            cell.setText(is48
                    ? (iso == null || iso.length() < 16 ? "" : iso.substring(11, 16)) + "\n" + item.get("temperature") + "°"
                    : (iso == null || iso.length() < 10 ? "" : iso.substring(5, 10)) + "\n" + item.get("high_temp") + "° " + item.get("low_temp") + "°");
            // The cell width is truncated to whole pixels, and each cell fills the strip's height.
            cells.addView(cell, new LinearLayout.LayoutParams((int) DetailPagerView.cellWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            count++;
        }
    }
}
