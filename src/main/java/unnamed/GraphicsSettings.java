package unnamed;

import android.content.Context;
import android.widget.TextView;

import app.Screens.ScreenSettings;

/** The graphics section of the settings screen: its value views, and the storing of a choice. */
public final class GraphicsSettings {

    public TextView qualityView;
    public TextView atmosphereView;
    public TextView iconsView;
    public TextView alphaView;
    public TextView animationView;
    public TextView globeView;
    public TextView textureView;
    public TextView backgroundView;

    /** Takes the highlight off every value row. */
    public void refresh() {
        for (TextView view : new TextView[] {qualityView, atmosphereView, iconsView, alphaView, animationView, globeView,
                textureView, backgroundView}) {
            ScreenSettings.setHighlight(view, false);
        }
    }

    /** The name of an icon pack by its option id: 221 the first, 222 the second, 220 the third. */
    public static String getIconLabel(int optionId) {
        int pack = optionId == 221 ? 1 : optionId == 222 ? 2 : 3;
        return AppHolder.getAppContext().getString(ResourceUtils.getStringId("settings_icons_pack" + pack));
    }

    /** Stores a graphics option chosen in the popup; false for an option id of another section. */
    public static boolean onOptionSelected(int optionId, Context context) {
        if (optionId >= 230 && optionId <= 233) {
            SettingsPrefs.put(context, SettingsPrefs.ALPHA, (optionId - 229) * 25);
            return true;
        }
        return SettingsPrefs.store(context, optionId, SettingsPrefs.QUALITY, 200, 201, 202)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.ATMOSPHERE, 210, 211)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.ICONS, 221, 222, 220)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.ANIMATION, 240, 241)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.GLOBE, 250, 251)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.TEXTURES, 260, 261, 262);
    }
}
