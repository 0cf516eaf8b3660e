package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.RootActivity;

/**
 * Slides the settings sheet in over the radar: the layer it lives in, over the radar; the main
 * handler; the relayout to the bounds; the number of the last show asked for; running while one
 * runs; laidOut once laid out; what a dismissal runs.
 */
public final class SheetController {

    public final ViewGroup layer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable relayout;
    public long showCount;
    public boolean running;
    public boolean laidOut;
    public Rect bounds;
    public Runnable onDismiss;

    public SheetController(RootActivity activity, ViewGroup contentRoot, RelativeLayout radarRoot) {
        RelativeLayout host = new RelativeLayout(activity);
        host.setBackgroundColor(Color.parseColor("#66000000"));
        host.setVisibility(View.GONE);
        radarRoot.addView(host, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.layer = host;
        this.relayout = new Runnable() {
            @Override
            public void run() {
                layer.requestLayout();
            }
        };
        this.laidOut = true;
    }

    /** Hides the sheet's layer. */
    public void hide() {
        layer.setVisibility(View.GONE);
        running = false;
    }
}
