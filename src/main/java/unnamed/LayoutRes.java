/*
 * Holds the radar screen's two layout resource ids under package names.
 */
package unnamed;

import app.weather.R;

/** The radar screen's layouts. */
final class LayoutRes {

    static final int ada_bottom_view = R.layout.ada_bottom_view;
    static final int ada_rain_radar3 = R.layout.ada_rain_radar3;

    private LayoutRes() {
    }
}
