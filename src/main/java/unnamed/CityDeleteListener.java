/*
 * Dialog click handler that, when an activity is available, clears the city's alternate name,
 * saves the city through CityRepository and, if the cities screen exists, calls
 * ScreenCities.setInfo(true).
 */
package unnamed;

import android.content.DialogInterface;

import app.Data.CityItem;
import app.RootActivity;
import app.Screens.ScreenCities;
import app.WeatherApp;

public final class CityDeleteListener implements DialogInterface.OnClickListener {
    public final CityItem city;
    public final String cityKey;

    public CityDeleteListener(final CityItem city, final String cityKey) {
        this.city = city;
        this.cityKey = cityKey;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final RootActivity activity = WeatherApp.activity();
        // The button index is ignored, and with no current activity the click does nothing.
        if (activity != null) {
            city.set_Name_Alt(null);
            CityRepository.updateCity(activity, city);
            final ScreenCities fragment = ScreenCities.get();
            if (fragment != null) ScreenCities.setInfo(true);
        }
    }
}
