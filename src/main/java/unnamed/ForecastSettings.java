package unnamed;

import android.content.Context;
import android.view.View;

import app.Screens.ScreenSettings;

/** The forecast section of the settings screen: its value views, and the storing of a choice. */
public final class ForecastSettings {

    public View periodView;
    public View comfortView;
    public View conditionsView;
    public View infoStyleView;
    public View weekendsView;

    public ForecastSettings(int unused) {
    }

    /** Takes the highlight off every value row. */
    public void refresh() {
        for (View view : new View[] {periodView, comfortView, conditionsView, infoStyleView, weekendsView}) {
            ScreenSettings.setHighlight(view, false);
        }
    }

    /** Stores a forecast option chosen in the popup; false for an option id of another section. */
    public static boolean onOptionSelected(int optionId, Context context) {
        return SettingsPrefs.store(context, optionId, SettingsPrefs.PERIOD, 700, 701, 702, 703)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.COMFORT, 710, 711)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.CONDITIONS, 720, 721)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.WEEKENDS, 740, 741, 742);
    }
}
