package unnamed;

import java.util.EnumMap;

/** The radar map's state: each layer's frames (d), the layer shown (e), and c while no data may be shown. */
public final class RadarModel {

    public Object d;
    public Object e;
    public boolean c;

    /** The state of the layer shown. */
    public LayerState b() {
        return c((WeatherLayerType) e);
    }

    public LayerState c(WeatherLayerType layer) {
        return (LayerState) ((EnumMap) d).get(layer);
    }

    /** Shows the frame at this index of the current layer, kept within its frames. */
    public void f(int index) {
        LayerState state = b();
        state.b = Math.max(0, Math.min(index, state.a.size() - 1));
    }

    /** True while the request is the newest one of its layer. */
    public boolean a(Request request) {
        return c((WeatherLayerType) request.e).f == request.id;
    }
}
