/*
 * Keeps the latest found cities and, once a map exists, clears it and adds one marker per city,
 * titled with its name.
 */
package unnamed;

import app.Data.CityItem;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/** The search map: a marker for each city found. */
public final class MapController {

    public MapFragment mapFragment;
    public GoogleMap map;
    public ArrayList cities;

    public void updateCities(ArrayList found) {
        // Copied before the null check, so the list is kept even without a map.
        cities = new ArrayList(found);
        if (map == null) {
            return;
        }
        map.clear();
        for (Object item : cities) {
            CityItem city = (CityItem) item;
            // A non-numeric latitude or longitude makes parseDouble throw, ending the loop part
            // way.
            map.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(city.get_Latitude()), Double.parseDouble(city.get_Longitude())))
                    .title(city.get_Name(null)));
        }
    }
}
