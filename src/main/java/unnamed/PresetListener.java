/*
 * Each constructor fills only the fields its own kind reads and leaves the rest null.
 * onPresetChosen chooses its branch by kind alone, so kind must match the constructor that was
 * used.
 */
package unnamed;

import android.content.Context;

import app.RootActivity;

/** A chip chosen. Kind 0: a layer's opacity preset. Kind 1: the map style, stored as "kml". */
public final class PresetListener {

    private final byte kind;
    private final MapSettingsPanel settings;
    private final WeatherLayerType layer;
    private final RootActivity activity;
    private final RadarPanel panel;

    public PresetListener(MapSettingsPanel settings, WeatherLayerType layer, byte kind) {
        this.kind = kind;
        this.settings = settings;
        this.layer = layer;
        this.activity = null;
        this.panel = null;
    }

    public PresetListener(RootActivity activity, RadarPanel panel, byte kind) {
        this.kind = kind;
        this.settings = null;
        this.layer = null;
        this.activity = activity;
        this.panel = panel;
    }

    public void onPresetChosen(int index) {
        if (kind == 0) {
            // index comes from a chip position in PresetSelector. The chips must therefore be no
            // more than OPACITY_PRESETS has entries.
            settings.setLayerOpacity(layer, MapSettingsPanel.OPACITY_PRESETS[index]);
        } else {
            // Any kind other than 0 lands here. The chip position is saved as a long under "kml"
            // in "rrp" with apply, and the map type switches at once.
            activity.getSharedPreferences("rrp", Context.MODE_PRIVATE).edit().putLong("kml", index).apply();
            panel.mapController.setMapType(index);
        }
    }
}
