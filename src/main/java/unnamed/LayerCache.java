package unnamed;

import java.util.EnumMap;

/** The frame loads of each layer, recorded as they end, unless stopped. */
public final class LayerCache {

    public boolean stopped;
    public EnumMap<WeatherLayerType, LayerSlot> slots;

    /** Records how a load ended, and when. */
    public void record(LoadState load, boolean succeeded, long now) {
        load.succeeded = succeeded;
        load.finishedAt = now;
    }
}
