package unnamed;

import android.content.Context;

/** A temperature in °C as the user reads it: in °C or °F, whole degrees, with "°"; "--" when it is no number. */
public final class TemperatureFormatter {

    private TemperatureFormatter() {
    }

    public static String format(Context context, String celsius) {
        try {
            double value = Double.parseDouble(celsius);
            boolean fahrenheit = SettingsPrefs.getTempUnit(context == null ? AppHolder.getAppContext() : context) == 1;
            return Math.round(fahrenheit ? value * 9 / 5 + 32 : value) + "°";
        } catch (NumberFormatException | NullPointerException e) {
            return "--";
        }
    }
}
