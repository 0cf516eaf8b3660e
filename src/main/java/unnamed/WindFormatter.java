package unnamed;

import android.content.Context;

/** A wind speed in m/s in the user's unit: m/s, km/h, mph, knots or Beaufort; "-" when it is no number. */
public final class WindFormatter {

    private static final String[] UNITS = {"m/s", "km/h", "mph", "kn", "Bft"};

    private WindFormatter() {
    }

    public static String format(Context context, String metresPerSecond) {
        try {
            double value = Double.parseDouble(metresPerSecond);
            int unit = Math.min(4, SettingsPrefs.getWindUnit(context == null ? AppHolder.getAppContext() : context));
            double[] factors = {1, 3.6, 2.23694, 1.94384};
            long shown = unit == 4 ? Math.round(Math.cbrt(Math.pow(value / 0.836, 2))) : Math.round(value * factors[unit]);
            return shown + " " + UNITS[unit];
        } catch (NumberFormatException | NullPointerException e) {
            return "-";
        }
    }
}
