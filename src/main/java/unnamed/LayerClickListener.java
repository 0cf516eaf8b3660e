package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Built with the sheet: kind 0, the sheet is shown: it counts as open, and closes at once when a
 * close was asked for meanwhile; kind 2, it was dismissed. Built with a layer: a tap on the layer's
 * row shows that layer, stores it as "krl" and loads its frames.
 */
public final class LayerClickListener implements View.OnClickListener, Runnable {

    private final BottomSheet sheet;
    private final byte kind;
    private final MapSettingsPanel settings;
    private final RadarPanel panel;
    private final WeatherLayerType layer;

    public LayerClickListener(BottomSheet sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
        this.settings = null;
        this.panel = sheet.callbacks.panel;
        this.layer = null;
    }

    public LayerClickListener(MapSettingsPanel settings, RadarPanel panel, WeatherLayerType layer) {
        this.sheet = null;
        this.kind = 1;
        this.settings = settings;
        this.panel = panel;
        this.layer = layer;
    }

    @Override
    public void run() {
        if (kind == 0) {
            panel.sheetState.phase = 3;
            if (panel.sheetState.closeAsked) {
                panel.sheetState.closeAsked = false;
                panel.collapseSheet();
            }
        } else if (kind == 2) {
            sheet.callbacks.onHidden();
        } else {
            if (panel.radarModel.layer == layer) {
                return;
            }
            panel.cancelLoad();
            panel.radarModel.layer = layer;
            panel.activity.getSharedPreferences("rrp", Context.MODE_PRIVATE).edit().putLong("krl", layer.id).apply();
            panel.followLatest = true;
            panel.loadFrames(false);
            panel.updateFrame();
            settings.updateLayerChecks();
        }
    }

    @Override
    public void onClick(View view) {
        run();
    }
}
