package app.Data;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One city and its cached weather: the place (id, names, country, coordinates, the local time
 * offset) and, once downloaded, the current conditions and the 48-hour and 15-day forecasts, each
 * a map of string values by key. A search result is a CityItem without weather.
 */
public class CityItem
{
	private final JSONObject data;

	public CityItem(JSONObject data)
	{
		this.data = data;
	}

	/** Parses what toJson gave, or a city as the weather server sends it. */
	public static CityItem fromJson(String json) throws JSONException
	{
		return new CityItem(new JSONObject(json));
	}

	public String toJson()
	{
		return data.toString();
	}

	public String get_CityID()
	{
		return data.optString("id", "");
	}

	/** The custom name where the user gave one, else the name. */
	public String get_Name(Context context)
	{
		String alt = data.optString("name_alt", "");
		return alt.isEmpty() ? data.optString("name", "") : alt;
	}

	/** A custom name; null or "" goes back to the city's own name. */
	public void set_Name_Alt(String name)
	{
		try
		{
			data.put("name_alt", name == null ? "" : name);
		}
		catch(JSONException ignored)
		{
		}
	}

	public String get_State()
	{
		return data.optString("state", "");
	}

	public String get_Country()
	{
		return data.optString("country", "");
	}

	public String get_CountryISO()
	{
		return data.optString("country_iso", "");
	}

	/** The distance in km from the place a nearby search started from, "" for other cities. */
	public String get_Distance()
	{
		return data.optString("distance", "");
	}

	public String get_Latitude()
	{
		return data.optString("lat", "0");
	}

	public String get_Longitude()
	{
		return data.optString("lon", "0");
	}

	/** Like "+0300". */
	public String get_local_time_offset(Context context)
	{
		return data.optString("local_time_offset", "+0000");
	}

	/** Epoch seconds of the last download, "0" for never. */
	public String get_LastUpdate()
	{
		return data.optString("last_update", "0");
	}

	public void set_LastUpdate(long epochSeconds)
	{
		try
		{
			data.put("last_update", String.valueOf(epochSeconds));
		}
		catch(JSONException ignored)
		{
		}
	}

	/** A value of the current conditions, or null. */
	public String get_current_string_of_key(String key)
	{
		JSONObject current = data.optJSONObject("current");
		return current == null || !current.has(key) ? null : current.optString(key);
	}

	public String get_Current_Icon_Name()
	{
		return get_current_string_of_key("icon_name");
	}

	public String get_Current_Visibility()
	{
		return get_current_string_of_key("visibility");
	}

	public ArrayList<HashMap<String, String>> get_forecast_48()
	{
		return list("forecast_48");
	}

	public ArrayList<HashMap<String, String>> get_forecast_15()
	{
		return list("forecast_15");
	}

	/** Takes the weather of a download: current conditions, forecasts and the local time offset. */
	public void setWeather(JSONObject weather) throws JSONException
	{
		for(String key : new String[] { "current", "forecast_48", "forecast_15", "local_time_offset" })
		{
			if(weather.has(key))
			{
				data.put(key, weather.get(key));
			}
		}
	}

	private ArrayList<HashMap<String, String>> list(String key)
	{
		ArrayList<HashMap<String, String>> result = new ArrayList<>();
		JSONArray array = data.optJSONArray(key);
		for(int i = 0; array != null && i < array.length(); i++)
		{
			JSONObject item = array.optJSONObject(i);
			HashMap<String, String> map = new HashMap<>();
			for(Iterator<String> keys = item.keys(); keys.hasNext(); )
			{
				String name = keys.next();
				map.put(name, item.optString(name));
			}
			result.add(map);
		}
		return result;
	}
}
