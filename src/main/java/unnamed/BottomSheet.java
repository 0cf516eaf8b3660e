package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The radar's settings sheet: a, its activity; b, its view in c; d, its callbacks; f, g, h, its
 * background, content and close button; m, the controller that slides it in. e while it is being
 * built; j while it is being shown; n while it is shown.
 */
public final class BottomSheet {

    public Activity a;
    public RelativeLayout b;
    public ViewGroup c;
    public SheetCallbacks d;
    public boolean e;
    public RelativeLayout f;
    public RelativeLayout g;
    public ImageView h;
    public boolean i;
    public boolean j;
    public boolean l;
    public SheetController m;
    public boolean n;

    /** Hides the sheet. */
    public void a(boolean animated) {
        if (m != null) {
            m.a();
        } else {
            b.setVisibility(View.GONE);
        }
        e = false;
        j = false;
        n = false;
        if (d != null) {
            d.O();
        }
    }

    /** Shows the sheet at once. */
    public void c() {
        b.setVisibility(View.VISIBLE);
        n = true;
    }
}
