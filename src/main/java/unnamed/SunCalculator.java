package unnamed;

import com.luckycatlabs.sunrisesunset.Zenith;
import com.luckycatlabs.sunrisesunset.calculator.SolarEventCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import java.util.Calendar;

/** Sunrise and sunset at a place, in a time zone ("GMT+0300"), by the sunrise-sunset library. */
public final class SunCalculator {

    private final Location location;
    private final SolarEventCalculator calculator;

    public SunCalculator(String latitude, String longitude) {
        this.location = new Location(latitude, longitude);
        this.calculator = null;
    }

    public SunCalculator(SunCalculator place, String timeZoneId) {
        this.location = place.location;
        this.calculator = new SolarEventCalculator(place.location, timeZoneId);
    }

    /** The time of sunrise, or sunset, on the calendar's day: "HH:MM", or "99:99" when there is none. */
    public String computeTime(Zenith zenith, Calendar day, boolean sunrise) {
        return sunrise ? calculator.computeSunriseTime(zenith, day) : calculator.computeSunsetTime(zenith, day);
    }

    public static String formatTime(String time) {
        return time;
    }
}
