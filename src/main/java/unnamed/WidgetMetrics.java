package unnamed;

import android.content.Context;

import app.Data.MyManagerCitys;

import java.util.ArrayList;

/** Widget sizes, and the place of a widget's city in the saved list. */
public final class WidgetMetrics {

    private WidgetMetrics() {
    }

    /** Pixels per dp of a widget bitmap whose design width is baseDp. */
    public static float getScale(Context context, float baseDp) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The place of the widget's city in the saved list, or -1. */
    public static int getWidgetIndex(Context context, int widgetId) {
        WidgetItem item = SharedHelpers.getWidgetItem(context, widgetId);
        ArrayList<MyManagerCitys.AllCityItem> cities = CityRepository.getAllCities(context);
        for (int i = 0; item != null && i < cities.size(); i++) {
            if (cities.get(i).get_CityID().equals(item.getCityID())) {
                return i;
            }
        }
        return -1;
    }
}
