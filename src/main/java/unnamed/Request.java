package unnamed;

/** A load of a layer's frames, numbered by its layer's load counter. */
public final class Request {

    public final WeatherLayerType layer;
    public final long id;
    private final byte kind;

    public Request(WeatherLayerType layer, long id, byte kind) {
        this.layer = layer;
        this.id = id;
        this.kind = kind;
    }
}
