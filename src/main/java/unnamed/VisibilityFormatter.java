package unnamed;

import android.content.Context;

/** A visibility in km in the user's unit, km or miles; "--" when there is none. */
public final class VisibilityFormatter {

    private VisibilityFormatter() {
    }

    public static String format(Context context, String kilometres) {
        try {
            double value = Double.parseDouble(kilometres);
            boolean miles = SettingsPrefs.getDistanceUnit(context) == 1;
            return Math.round(miles ? value * 0.621371 : value) + (miles ? " mi" : " km");
        } catch (NumberFormatException | NullPointerException e) {
            return "--";
        }
    }
}
