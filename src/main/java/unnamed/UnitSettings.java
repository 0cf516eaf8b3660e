package unnamed;

import android.content.Context;
import android.view.View;

/** The units section of the settings screen: its value views, and the storing of a chosen unit. */
public final class UnitSettings {

    public View distanceView;
    public View windView;
    public View temperatureView;
    public View pressureView;
    public View sensorView;
    public View altitudeView;

    public UnitSettings(int unused) {
    }

    /** Takes the highlight off every value row. */
    public void refresh() {
        for (View view : new View[] {distanceView, windView, temperatureView, pressureView, sensorView, altitudeView}) {
            app.Screens.ScreenSettings.setHighlight(view, false);
        }
    }

    /** Stores a unit chosen in the popup; false for an option id of another section. */
    public static boolean onOptionSelected(int optionId, Context context) {
        return SettingsPrefs.store(context, optionId, SettingsPrefs.DISTANCE, 310, 311)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.WIND, 322, 321, 320, 323, 324)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.TEMPERATURE, 330, 331)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.PRESSURE, 342, 340, 343, 344, 345, 346, 341, 347)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.SENSOR, 350, 351)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.ALTITUDE, 360, 361);
    }
}
