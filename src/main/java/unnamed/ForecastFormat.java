package unnamed;

/** Forecast values as numbers. */
public final class ForecastFormat {

    private ForecastFormat() {
    }

    /** A wind speed's whole number. */
    public static int parseWindSpeed(String speed) {
        return (int) Math.round(Double.parseDouble(speed));
    }
}
