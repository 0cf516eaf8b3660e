/*
 * Lays out the seek bar's overlays each time the observed view's layout changes. It places the
 * full track, the played part up to the progress, the marker centred on the progress point, and a
 * tick with its label under the track at the last frame whose time has passed. Positions are
 * RelativeLayout margins and widths, measured inside the seek bar's padding and centred on its
 * vertical middle.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

/** Places the player's track, its played part, the marker and the tick of now along the seek bar. */
public final class LayoutListener implements View.OnLayoutChangeListener {

    private final FrameControls controls;
    private final RadarPanel panel;

    public LayoutListener(FrameControls controls, RadarPanel panel) {
        this.controls = controls;
        this.panel = panel;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        int start = controls.seekBar.getLeft() + controls.seekBar.getPaddingLeft();
        // Clamped to 0 so padding wider than the bar never yields a negative width.
        int width = Math.max(0, controls.seekBar.getWidth() - controls.seekBar.getPaddingLeft() - controls.seekBar.getPaddingRight());
        int middle = controls.seekBar.getTop() + controls.seekBar.getHeight() / 2;
        int max = controls.seekBar.getMax();
        // When max is 0 the fraction is 0, which avoids a division by zero; progress 5 of max 10
        // on a 400 px track gives a 200 px played part and the marker centred at start + 200.
        float played = max == 0 ? 0f : controls.seekBar.getProgress() / (float) max;
        place(controls.track, start, middle - controls.track.getLayoutParams().height / 2, width);
        place(controls.playedTrack, start, middle - controls.playedTrack.getLayoutParams().height / 2, Math.round(width * played));
        place(controls.marker, start + Math.round(width * played) - controls.marker.getLayoutParams().width / 2,
                middle - controls.marker.getLayoutParams().height / 2, controls.marker.getLayoutParams().width);
        List frames = panel.getFrames();
        long now = System.currentTimeMillis() / 1000L;
        int nowIndex = 0;
        // Frame times are compared in seconds, like now: times 100, 200, 300 with now 250 stop at
        // index 1, and an empty list leaves 0.
        while (nowIndex + 1 < frames.size() && ((Frame) frames.get(nowIndex + 1)).time <= now) {
            nowIndex++;
        }
        // Index 3 with max 10 on 400 px puts the tick at start + 120.
        int tickX = start + (max == 0 ? 0 : Math.round(width * nowIndex / (float) max));
        place(controls.nowTick, tickX, middle + controls.playedTrack.getLayoutParams().height, controls.nowTick.getLayoutParams().width);
        place(controls.nowLabel, tickX - controls.nowLabel.getLayoutParams().width / 2,
                middle + controls.playedTrack.getLayoutParams().height + controls.nowTick.getLayoutParams().height, controls.nowLabel.getLayoutParams().width);
    }

    private static void place(View view, int x, int y, int width) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Params are mutated in place, so a repeat call with the same position posts nothing.
        if (params.leftMargin != x || params.topMargin != y || params.width != width) {
            params.leftMargin = x;
            params.topMargin = y;
            params.width = width;
            // Posting applies the params after the layout pass that fired this callback.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setLayoutParams(params);
                }
            });
        }
    }
}
