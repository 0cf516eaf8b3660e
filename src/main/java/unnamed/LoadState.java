package unnamed;

/** The record of a frame load: its layer, when it began, how it ended. */
public final class LoadState {

    public final WeatherLayerType layer;
    public long finishedAt = -1L;
    public boolean succeeded;

    public LoadState(WeatherLayerType layer) {
        this.layer = layer;
    }
}
