package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.Data.CityItem;
import app.Data.MyManagerCitys;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/** The city that the forecast screen shows, and the painting of its 15-day detail pages. */
public final class WeatherHelper {

    private WeatherHelper() {
    }

    /**
     * The city the user opened last, else the first saved city with cached data; a city without
     * data when there is none.
     */
    public static CityItem getCity(Context context) {
        CityItem current = CityRepository.findCity(context, CityRepository.getCurrentCityId(context));
        if (current != null) {
            return current;
        }
        for (MyManagerCitys.AllCityItem saved : CityRepository.getAllCities(context)) {
            CityItem city = CityRepository.findCity(context, saved.get_CityID());
            if (city != null) {
                return city;
            }
        }
        return new CityItem(new JSONObject());
    }

    /** Paints day pos of the city's 15-day forecast: date, sky, temperatures, rain and wind. */
    public static void drawDetail(float scale, Integer pos, Context context, Canvas canvas, CityItem city) {
        ArrayList<HashMap<String, String>> days = city == null ? null : city.get_forecast_15();
        if (days == null || pos == null || pos < 0 || pos >= days.size()) {
            return;
        }
        HashMap<String, String> day = days.get(pos);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(16f * scale);
        String iso = day.get("iso8601");
        String[] lines = {
                iso == null || iso.length() < 10 ? "" : iso.substring(0, 10),
                day.get("description"),
                day.get("high_temp") + "° / " + day.get("low_temp") + "°",
                day.get("precip_prob") + "%",
                day.get("wind_long")
        };
        float y = 24f * scale;
        for (String line : lines) {
            canvas.drawText(line == null ? "" : line, 12f * scale, y, paint);
            y += 22f * scale;
        }
    }
}
