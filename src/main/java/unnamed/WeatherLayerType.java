package unnamed;

/** The radar map's weather layers; id is the number stored for a layer ("krl", "kca_<id>"). */
public enum WeatherLayerType {
    RADAR(0),
    CLOUDS(1),
    TEMPERATURE(2),
    WIND(3),
    PRESSURE(4),
    PRECIPITATION(5);

    public final int id;

    WeatherLayerType(int id) {
        this.id = id;
    }
}
