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
        int start = controls.c.getLeft() + controls.c.getPaddingLeft();
        int width = Math.max(0, controls.c.getWidth() - controls.c.getPaddingLeft() - controls.c.getPaddingRight());
        int middle = controls.c.getTop() + controls.c.getHeight() / 2;
        int max = controls.c.getMax();
        float played = max == 0 ? 0f : controls.c.getProgress() / (float) max;
        place(controls.j, start, middle - controls.j.getLayoutParams().height / 2, width);
        place(controls.k, start, middle - controls.k.getLayoutParams().height / 2, Math.round(width * played));
        place(controls.e, start + Math.round(width * played) - controls.e.getLayoutParams().width / 2,
                middle - controls.e.getLayoutParams().height / 2, controls.e.getLayoutParams().width);
        List frames = panel.getFrames();
        long now = System.currentTimeMillis() / 1000L;
        int nowIndex = 0;
        while (nowIndex + 1 < frames.size() && ((Frame) frames.get(nowIndex + 1)).a <= now) {
            nowIndex++;
        }
        int tickX = start + (max == 0 ? 0 : Math.round(width * nowIndex / (float) max));
        place(controls.l, tickX, middle + controls.k.getLayoutParams().height, controls.l.getLayoutParams().width);
        place(controls.m, tickX - controls.m.getLayoutParams().width / 2,
                middle + controls.k.getLayoutParams().height + controls.l.getLayoutParams().height, controls.m.getLayoutParams().width);
    }

    private static void place(View view, int x, int y, int width) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (params.leftMargin != x || params.topMargin != y || params.width != width) {
            params.leftMargin = x;
            params.topMargin = y;
            params.width = width;
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setLayoutParams(params);
                }
            });
        }
    }
}
