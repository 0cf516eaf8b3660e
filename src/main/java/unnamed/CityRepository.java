package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import app.Data.CityItem;
import app.Data.MyManagerCitys;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The saved cities, in their order, and the cached CityItem of each city by id. Both live in
 * SharedPreferences: the list as a JSON array of ids, each city as its JSON.
 */
public final class CityRepository {

    static final String LIST_PREFS = "cities_list";
    static final String CACHE_PREFS = "cities_cache";
    private static final String LIST_KEY = "ids";
    private static final String CURRENT_KEY = "current";

    private CityRepository() {
    }

    public static synchronized ArrayList<MyManagerCitys.AllCityItem> getAllCities(Context context) {
        ArrayList<MyManagerCitys.AllCityItem> cities = new ArrayList<>();
        try {
            JSONArray ids = new JSONArray(prefs(context, LIST_PREFS).getString(LIST_KEY, "[]"));
            for (int i = 0; i < ids.length(); i++) {
                cities.add(new MyManagerCitys.AllCityItem(ids.getString(i)));
            }
        } catch (JSONException ignored) {
        }
        return cities;
    }

    /** Stores the saved list in the given order. */
    public static synchronized void saveCities(Context context, ArrayList<MyManagerCitys.AllCityItem> cities) {
        JSONArray ids = new JSONArray();
        for (MyManagerCitys.AllCityItem city : cities) {
            ids.put(city.get_CityID());
        }
        prefs(context, LIST_PREFS).edit().putString(LIST_KEY, ids.toString()).commit();
    }

    /** The cached city with this id, or null. */
    public static synchronized CityItem findCity(Context context, String cityId) {
        if (context == null || cityId == null) {
            return null;
        }
        String json = prefs(context, CACHE_PREFS).getString(cityId, null);
        try {
            return json == null ? null : CityItem.fromJson(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The cached city with this id once its weather has been downloaded, or null: the widgets and
     * their configuration show only such cities.
     */
    public static CityItem getCachedCity(Context context, String cityId) {
        CityItem city = findCity(context, cityId);
        return city == null || "0".equals(city.get_LastUpdate()) ? null : city;
    }

    /** Stores the city in the cache. */
    public static synchronized void updateCity(Context context, CityItem city) {
        prefs(context, CACHE_PREFS).edit().putString(city.get_CityID(), city.toJson()).commit();
    }

    /** Adds the city at the end of the saved list and caches it; false when it is saved already. */
    public static synchronized boolean addCity(Context context, CityItem city) {
        ArrayList<MyManagerCitys.AllCityItem> cities = getAllCities(context);
        for (MyManagerCitys.AllCityItem saved : cities) {
            if (saved.get_CityID().equals(city.get_CityID())) {
                return false;
            }
        }
        updateCity(context, city);
        cities.add(new MyManagerCitys.AllCityItem(city.get_CityID()));
        saveCities(context, cities);
        return true;
    }

    /**
     * Takes the city off the saved list, and drops its cached weather unless keepCache; returns
     * how many entries were removed.
     */
    public static synchronized int removeCity(Context context, CityItem city, boolean keepCache) {
        ArrayList<MyManagerCitys.AllCityItem> cities = getAllCities(context);
        int removed = 0;
        for (int i = cities.size() - 1; i >= 0; i--) {
            if (cities.get(i).get_CityID().equals(city.get_CityID())) {
                cities.remove(i);
                removed++;
            }
        }
        saveCities(context, cities);
        if (!keepCache) {
            prefs(context, CACHE_PREFS).edit().remove(city.get_CityID()).commit();
        }
        return removed;
    }

    /** The id of the city the user opened last, or null. */
    public static String getCurrentCityId(Context context) {
        return prefs(context, LIST_PREFS).getString(CURRENT_KEY, null);
    }

    public static void setCurrentCityId(Context context, String cityId) {
        prefs(context, LIST_PREFS).edit().putString(CURRENT_KEY, cityId).commit();
    }

    /** True for the city at the device's position. */
    public static boolean isLocation(CityItem city) {
        return city != null && MyManagerCitys.LOCATION_ID.equals(city.get_CityID());
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
