package unnamed;

import android.content.Context;
import android.view.View;

import app.Data.CityItem;
import app.Screens.ScreenCities;
import app.WeatherApp;

/**
 * A search result's row. Kind 0, a tap: the city joins the saved list, its weather is downloaded
 * and the search closes. Kind 1, a long press: the row is marked as selected.
 */
public final class AdapterListener implements View.OnClickListener, View.OnLongClickListener {

    private final CityListAdapter adapter;
    private final byte kind;

    public AdapterListener(CityListAdapter adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = WeatherApp.activity();
        int position = (Integer) view.getTag();
        if (kind != 0 || context == null || position >= ScreenCities.allCities.size()) {
            return;
        }
        CityItem city = (CityItem) ScreenCities.allCities.get(position);
        CityRepository.addCity(context, city);
        UpdateHelper.requestUpdate(context, city.get_CityID(), CityRepository.isLocation(city));
        ScreenCities.showCities();
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind != 1) {
            return false;
        }
        adapter.previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = (Integer) view.getTag();
        adapter.selectionActive = true;
        adapter.notifyDataSetChanged();
        return true;
    }
}
