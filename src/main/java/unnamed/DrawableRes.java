/*
 * Copies the radar screen's drawable ids from the generated R class into package-private
 * constants, so code in this package names them here. The private constructor keeps the class from
 * being instantiated.
 */
package unnamed;

import app.weather.R;

/** The radar screen's images. */
final class DrawableRes {

    /**
     * Each value is an int resource id fixed at build time, not an image; it must be resolved
     * through the resources before drawing.
     */
    static final int wm835_rrm_icon_clouds = R.drawable.wm835_rrm_icon_clouds;
    static final int wm835_rrm_icon_pressure = R.drawable.wm835_rrm_icon_pressure;
    static final int wm835_rrm_icon_radar = R.drawable.wm835_rrm_icon_radar;
    static final int wm835_rrm_icon_temperature = R.drawable.wm835_rrm_icon_temperature;
    static final int wm835_rrm_icon_wind = R.drawable.wm835_rrm_icon_wind;
    static final int wm_graphite_chevron = R.drawable.wm_graphite_chevron;
    static final int wm_graphite_close = R.drawable.wm_graphite_close;
    static final int wm_graphite_icon_precipitation = R.drawable.wm_graphite_icon_precipitation;
    static final int wm_graphite_location_labels = R.drawable.wm_graphite_location_labels;
    static final int wm_graphite_playback = R.drawable.wm_graphite_playback;
    static final int wm_graphite_settings = R.drawable.wm_graphite_settings;

    private DrawableRes() {
    }
}
