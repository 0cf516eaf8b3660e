/*
 * Hands the tapped row's city, looked up by position in the list given at construction, to the
 * configuration activity's selectCity, then has it refresh its views.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import app.Data.MyManagerCitys;

import java.util.ArrayList;

/** A city picked in the widget configuration's list. */
public final class CityItemClickListener implements AdapterView.OnItemClickListener {

    private final WidgetConfigActivity config;
    private final ArrayList<MyManagerCitys.AllCityItem> cities;
    private final byte kind;

    public CityItemClickListener(WidgetConfigActivity config, ArrayList<MyManagerCitys.AllCityItem> cities, byte kind) {
        this.config = config;
        this.cities = cities;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> list, View row, int position, long id) {
        // Position indexes the list directly, so the list must hold the rows in the adapter's
        // order.
        config.selectCity(cities.get(position), config);
        config.updateViews();
    }
}
