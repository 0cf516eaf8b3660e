package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * A pressure in hPa in the user's unit: mmHg, mbar, kPa, at, atm, psi, inHg or hPa (the order of
 * the settings); "--" when it is no number.
 */
public final class PressureFormatter {

    private static final String[] UNITS = {"mmHg", "mbar", "kPa", "at", "atm", "psi", "inHg", "hPa"};
    private static final double[] FACTORS = {0.750062, 1, 0.1, 0.00101972, 0.000986923, 0.0145038, 0.0295300, 1};

    private PressureFormatter() {
    }

    public static String format(Context context, String hectopascals) {
        try {
            double value = Double.parseDouble(hectopascals);
            int unit = Math.min(7, SettingsPrefs.getPressureUnit(context));
            double shown = value * FACTORS[unit];
            return (shown >= 100 ? String.valueOf(Math.round(shown)) : String.format(Locale.ROOT, "%.2f", shown)) + " " + UNITS[unit];
        } catch (NumberFormatException | NullPointerException e) {
            return "--";
        }
    }
}
