/*
 * Builds each page when it is asked for in instantiateItem and adds it to the container. The page
 * view itself is the key object, so destroyItem removes it and isViewFromObject compares by
 * identity. Each page is tagged with its position and given a white background.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.Data.CityItem;
import app.Screens.ScreenForecastImage15Detail2Image;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The pages of a forecast detail pager, one per forecast cell: a painted 15-day page, or the
 * values of one hour of the 48.
 */
public final class DetailPagerAdapter extends PagerAdapter {

    private final boolean is48;
    private final ArrayList<HashMap<String, String>> items;

    public DetailPagerAdapter(boolean is48, CityItem city) {
        this.is48 = is48;
        // is48 picks the hourly list or the 15-day list once; the page count is that list's size.
        this.items = is48 ? city.get_forecast_48() : city.get_forecast_15();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View page;
        if (is48) {
            HashMap<String, String> hour = items.get(position);
            String iso = hour.get("iso8601");
            TextView text = new TextView(context);
            text.setTextColor(Color.BLACK);
            // Characters 11 to 15 of an ISO 8601 timestamp are its HH:mm, e.g. "14:00"; a missing
            // or shorter string leaves the first line empty.
            text.setText((iso == null || iso.length() < 16 ? "" : iso.substring(11, 16))
                    + "\n" + hour.get("temperature") + "°"
                    + "\n" + hour.get("humidity") + "%"
                    + "\n" + hour.get("precip_prob") + "%"
                    + "\n" + hour.get("visibility") + " km"
                    + "\n" + hour.get("wind_speed") + " m/s");
            page = text;
        } else {
            // The 15-day page receives only the context; the tag set below is what carries its
            // position.
            page = new ScreenForecastImage15Detail2Image(context, null);
        }
        page.setTag(position);
        page.setBackgroundColor(Color.WHITE);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
