/*
 * Three constructors match the three kinds and leave the fields they don't need null.
 * onProgressChanged drops changes not made by the user, so setting progress in code triggers
 * nothing. It then branches on kind.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import app.Wallpaper.MyWallpaper_Settings;

/**
 * A seek bar moved by the user. Kind 0: the radar player's frame. Kind 1: a radar layer's opacity.
 * Kind 2: the live wallpaper's zoom, 50% to 300%, stored as "zoom".
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {

    private final byte kind;
    private final SeekCallback callback;
    private final MapSettingsPanel panel;
    private final WeatherLayerType layer;

    public SeekListener(FrameControls controls, SeekCallback callback, byte kind) {
        this.kind = kind;
        this.callback = callback;
        this.panel = null;
        this.layer = null;
    }

    public SeekListener(MapSettingsPanel panel, WeatherLayerType layer, byte kind) {
        this.kind = kind;
        this.callback = null;
        this.panel = panel;
        this.layer = layer;
    }

    public SeekListener(MapSettingsPanel panel, MyWallpaper_Settings activity, byte kind) {
        this.kind = kind;
        this.callback = null;
        this.panel = panel;
        this.layer = null;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        if (kind == 0) {
            callback.onSeek(progress);
        } else if (kind == 1) {
            panel.setLayerOpacity(layer, progress);
        } else {
            // Progress maps to percent as progress × 2.5 + 50. So 0 gives 50, 40 gives 150, and
            // 100 gives 300; the 50 to 300 range holds only when the bar's maximum is 100.
            int zoom = Math.round(progress * 2.5f) + 50;
            // Saved with commit in the wallpaper settings file, then the label shows the same
            // percent.
            PrefsHelper.putInt(seekBar.getContext(), MyWallpaper_Settings.FILE, "zoom", zoom);
            ((TextView) panel.zoomValue).setText(zoom + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
