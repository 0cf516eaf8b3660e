/*
 * Copies the radar screen's string resource ids from the app's R class into package-private
 * constants, so code in this package can refer to them here. Each value is a resource id, not the
 * text itself, and has to be resolved through a Context or Resources to get the words.
 */
package unnamed;

import app.weather.R;

/** The radar screen's strings. */
final class StringRes {

    /**
     * These six are the layer labels, one per map layer.
     */
    static final int ada_rain_radar2_layer_cloud = R.string.ada_rain_radar2_layer_cloud;
    static final int ada_rain_radar2_layer_precipitation = R.string.ada_rain_radar2_layer_precipitation;
    static final int ada_rain_radar2_layer_pressure = R.string.ada_rain_radar2_layer_pressure;
    static final int ada_rain_radar2_layer_radar = R.string.ada_rain_radar2_layer_radar;
    static final int ada_rain_radar2_layer_temp = R.string.ada_rain_radar2_layer_temp;
    static final int ada_rain_radar2_layer_wind = R.string.ada_rain_radar2_layer_wind;
    /**
     * The rest label the settings sheet and the frame player.
     */
    static final int wm_frames = R.string.wm_frames;
    static final int wm_graphite_close = R.string.wm_graphite_close;
    static final int wm_graphite_done = R.string.wm_graphite_done;
    static final int wm_graphite_hybrid = R.string.wm_graphite_hybrid;
    static final int wm_graphite_layer = R.string.wm_graphite_layer;
    static final int wm_graphite_map = R.string.wm_graphite_map;
    static final int wm_graphite_map_style = R.string.wm_graphite_map_style;
    static final int wm_graphite_opacity = R.string.wm_graphite_opacity;
    static final int wm_graphite_satellite = R.string.wm_graphite_satellite;
    static final int wm_graphite_terrain = R.string.wm_graphite_terrain;
    static final int wm_loading = R.string.wm_loading;
    /**
     * The label texts come in enable and disable pairs, one text for each state.
     */
    static final int wm_location_labels_disable = R.string.wm_location_labels_disable;
    static final int wm_location_labels_enable = R.string.wm_location_labels_enable;
    static final int wm_now = R.string.wm_now;
    static final int wm_settings = R.string.wm_settings;
    static final int wm_wind_particles_disable = R.string.wm_wind_particles_disable;
    static final int wm_wind_particles_enable = R.string.wm_wind_particles_enable;

    /**
     * The private constructor keeps the class from being instantiated from outside, so it only
     * holds constants.
     */
    private StringRes() {
    }
}
