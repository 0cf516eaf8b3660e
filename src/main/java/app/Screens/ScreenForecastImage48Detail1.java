/*
 * Marks the root of the 48 info layout as a DetailView and gives static code a lookup for it.
 */
package app.Screens;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.WeatherApp;

import unnamed.DetailView;
import unnamed.ResourceUtils;

public class ScreenForecastImage48Detail1 extends DetailView {

    public ScreenForecastImage48Detail1(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    /**
     * Searches the activity's container view for view_forecast_info_48_root; null when the
     * activity or container is missing, or on any exception or OutOfMemoryError.
     */
    public static ScreenForecastImage48Detail1 get() {
        try {

            Activity activity = WeatherApp.activity();
            if (activity == null) {
                return null;
            }

            RelativeLayout viewPagerContainer = activity.findViewById(ResourceUtils.getId("container"));
            if (viewPagerContainer == null) {
                return null;
            }

            return viewPagerContainer.findViewById(ResourceUtils.getId("view_forecast_info_48_root"));
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError oom) {
            return null;
        }
    }


}
