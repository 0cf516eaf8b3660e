package unnamed;

import java.util.EnumMap;

/** The radar map's state: each layer's frames, the layer shown, and noData while no data may be shown. */
public final class RadarModel {

    public EnumMap<WeatherLayerType, LayerState> layers;
    public WeatherLayerType layer;
    public boolean noData;

    /** The state of the layer shown. */
    public LayerState current() {
        return stateOf(layer);
    }

    public LayerState stateOf(WeatherLayerType layer) {
        return layers.get(layer);
    }

    /** Shows the frame at this index of the current layer, kept within its frames. */
    public void setFrameIndex(int index) {
        LayerState state = current();
        state.index = Math.max(0, Math.min(index, state.frames.size() - 1));
    }

    /** True while the request is the newest one of its layer. */
    public boolean isCurrent(Request request) {
        return stateOf(request.layer).loadCount == request.id;
    }
}
