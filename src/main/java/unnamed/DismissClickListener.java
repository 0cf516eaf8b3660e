package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Taps on the radar screen. 0, settings, and 3, the layer chip: the settings sheet opens. 1: the
 * wind particles turn on or off. 2: the location labels turn on or off. 4: play or pause. 5 and 6,
 * the sheet's close and Done: the sheet closes. The toggles are stored in "rrp".
 */
public final class DismissClickListener implements View.OnClickListener {

    private final RadarPanel panel;
    private final byte kind;

    public DismissClickListener(RadarPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 3:
                panel.showBottomSheet();
                break;
            case 1:
                panel.windEnabled = !panel.windEnabled;
                panel.activity.getSharedPreferences("rrp", Context.MODE_PRIVATE).edit().putBoolean("windParticles", panel.windEnabled).apply();
                panel.updateWindButton();
                panel.updateWindParticles();
                break;
            case 2:
                panel.locationLabelsEnabled = !panel.locationLabelsEnabled;
                panel.activity.getSharedPreferences("rrp", Context.MODE_PRIVATE).edit().putBoolean("locationLabels", panel.locationLabelsEnabled).apply();
                panel.mapController.labels = panel.locationLabelsEnabled;
                panel.updateLocationLabels();
                break;
            case 4:
                if (panel.playControl.playing) {
                    panel.pause();
                } else if (panel.hasFrames()) {
                    LayerState state = panel.radarModel.current();
                    if (state.index + 1 >= state.frames.size()) {
                        panel.radarModel.setFrameIndex(0);
                    }
                    panel.playControl.playing = true;
                    panel.followLatest = false;
                    panel.mapController.player.setPlaybackRunning(true);
                    panel.updateFrame();
                }
                break;
            default:
                panel.collapseSheet();
                break;
        }
    }
}
