/*
 * Every change is applied, including progress set from code. The alpha is stored, and the
 * preview's background is scaled from 0–255 to 0.0–1.0; for example, 128 gives about 0.50.
 */
package unnamed;

import android.widget.SeekBar;

import app.weather.R;

/** Kind 1: the widget's background alpha, 0 to 255, shown on the preview. */
public final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {

    private final WidgetConfigActivity config;
    private final byte kind;

    public SeekChangeListener(WidgetConfigActivity config, byte kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        config.backgroundAlpha = progress;
        config.findViewById(R.id.wdg_image_fon).setAlpha(progress / 255f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
