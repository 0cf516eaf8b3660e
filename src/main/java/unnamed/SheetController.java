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
 * Slides the settings sheet in over the radar: f, the layer it lives in, over the radar; g, the main
 * handler; h, the relayout to the bounds o; i, the number of the last show asked for; j while one
 * runs; k once laid out; p, what a dismissal runs.
 */
public final class SheetController {

    public final ViewGroup f;
    public final Handler g = new Handler(Looper.getMainLooper());
    public final Runnable h;
    public long i;
    public boolean j;
    public boolean k;
    public Rect o;
    public Runnable p;

    public SheetController(RootActivity activity, ViewGroup contentRoot, RelativeLayout radarRoot) {
        RelativeLayout host = new RelativeLayout(activity);
        host.setBackgroundColor(Color.parseColor("#66000000"));
        host.setVisibility(View.GONE);
        radarRoot.addView(host, new RelativeLayout.LayoutParams(-1, -1));
        this.f = host;
        this.h = new Runnable() {
            @Override
            public void run() {
                f.requestLayout();
            }
        };
        this.k = true;
    }

    /** Hides the sheet's layer. */
    public void a() {
        f.setVisibility(View.GONE);
        j = false;
    }
}
