/*
 * Collects the radar screen's view ids from R into package-private constants, so the other classes
 * of this package can take them from one holder.
 */
package unnamed;

import app.weather.R;

/** The radar screen's view ids. */
final class ViewIds {

    static final int barButtonsMap = R.id.barButtonsMap;
    static final int bg = R.id.bg;
    static final int close = R.id.close;
    static final int container = R.id.container;
    static final int mapLayers = R.id.mapLayers;
    /**
     * mapTitle and map_title are two separate resource ids; neither stands in for the other.
     */
    static final int mapTitle = R.id.mapTitle;
    static final int map_title = R.id.map_title;
    static final int newCloseText = R.id.newCloseText;
    static final int player_play = R.id.player_play;
    static final int radarAd = R.id.radarAd;
    static final int radarAddons = R.id.radarAddons;
    static final int radarButton = R.id.radarButton;
    static final int radarMap = R.id.radarMap;
    static final int radarPlayer = R.id.radarPlayer;
    static final int radarSeek = R.id.radarSeek;
    static final int radar_layer_name_root = R.id.radar_layer_name_root;
    static final int radar_time = R.id.radar_time;
    static final int radar_time_am = R.id.radar_time_am;
    static final int radar_time_begin = R.id.radar_time_begin;
    static final int weather_wind_particles = R.id.weather_wind_particles;

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private ViewIds() {
    }
}
