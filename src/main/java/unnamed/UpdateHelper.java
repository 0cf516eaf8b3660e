package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.Data.CityItem;
import app.Data.MyManagerCitys;
import app.Screens.ScreenCities;
import app.Screens.ScreenForecast;
import app.Version;
import app.WeatherApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The weather download and the city search, over HTTP to the weather server named by
 * NetworkUtils: a city's current conditions and forecasts are parsed into its cached CityItem.
 */
public final class UpdateHelper {

    private UpdateHelper() {
    }

    /**
     * Starts the weather download of a saved city on a thread of its own; its widgets and the screens
     * that show it are redrawn when it is done.
     */
    public static void requestUpdate(final Context context, final String cityId, final boolean isLocation) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                update(context, cityId);
                WidgetUtils.renderWidgetsForCity(WidgetUtils.loadWidgetItems(context), context, cityId, true);
                showUpdated();
            }
        }).start();
    }

    /**
     * Downloads the weather of every saved city, then stores the time of this update; returns how
     * many cities were updated.
     */
    public static int updateAll(Context context) {
        int updated = 0;
        for (MyManagerCitys.AllCityItem city : CityRepository.getAllCities(context)) {
            if (update(context, city.get_CityID())) {
                updated++;
            }
        }
        if (updated > 0) {
            SettingsPrefs.putString(context, String.valueOf(System.currentTimeMillis() / 1000L));
        }
        return updated;
    }

    /** Rebuilds, on the UI thread, the cities list, the forecast and the status bar after new data. */
    static void showUpdated() {
        Activity activity = WeatherApp.activity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ScreenCities.setInfo(true);
                    ScreenForecast.refreshForecast();
                    NotificationHelper.refresh(activity);
                }
            });
        }
    }

    /**
     * Downloads the weather of the cached city with this id and stores it with the time of the
     * update; false, with the cached data kept, when there is no such city or the download fails.
     */
    public static boolean update(Context context, String cityId) {
        CityItem city = CityRepository.findCity(context, cityId);
        if (city == null) {
            return false;
        }
        try {
            String url = NetworkUtils.serverUrl(context) + "/weather?id=" + Uri.encode(cityId)
                    + "&lat=" + city.get_Latitude() + "&lon=" + city.get_Longitude();
            // The weather request carries the app's source and version (Version.appendSourceParams).
            city.setWeather(new JSONObject(NetworkUtils.get(Version.appendSourceParams(context, url))));
            city.set_LastUpdate(System.currentTimeMillis() / 1000L);
            CityRepository.updateCity(context, city);
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    /** The cities whose name matches the query; an empty query finds nothing. */
    public static ArrayList<CityItem> search(Context context, String query) throws IOException {
        if (query == null || query.trim().isEmpty()) {
            return new ArrayList<>();
        }
        return cities(NetworkUtils.serverUrl(context) + "/search?q=" + Uri.encode(query.trim()));
    }

    /** The cities near a position, nearest first, each with its distance. */
    public static ArrayList<CityItem> searchNear(Context context, double latitude, double longitude) throws IOException {
        return cities(NetworkUtils.serverUrl(context) + "/search?lat=" + latitude + "&lon=" + longitude);
    }

    private static ArrayList<CityItem> cities(String url) throws IOException {
        ArrayList<CityItem> result = new ArrayList<>();
        try {
            JSONArray cities = new JSONObject(NetworkUtils.get(url)).getJSONArray("cities");
            for (int i = 0; i < cities.length(); i++) {
                result.add(new CityItem(cities.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return result;
    }
}
