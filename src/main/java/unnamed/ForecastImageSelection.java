package unnamed;

import android.graphics.Color;
import android.view.View;

import app.Screens.ScreenForecast;

/**
 * The selected forecast cell, by its tag ("imageView48_N" or "imageView15_N"), and the one selected
 * before it.
 */
public final class ForecastImageSelection {

    public static String selectedId = "";
    public static String previousId = "";

    private ForecastImageSelection() {
    }

    /** Marks the cell with this tag as selected or not; nothing happens without such a cell. */
    public static void setHighlighted(String id, boolean highlighted) {
        ScreenForecast screen = ScreenForecast.get();
        View cell = screen == null || id == null || id.isEmpty() ? null : screen.findViewWithTag(id);
        if (cell != null) {
            cell.setBackgroundColor(highlighted ? Color.parseColor("#59009CFF") : Color.TRANSPARENT);
        }
    }
}
