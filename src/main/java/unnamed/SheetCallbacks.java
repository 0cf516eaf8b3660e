package unnamed;

import android.widget.RelativeLayout;

/** The radar screen's side of its settings sheet: o, the screen. */
public final class SheetCallbacks {

    public final RadarPanel o;

    public SheetCallbacks(RadarPanel panel) {
        this.o = panel;
    }

    /** The sheet's content is built: it gets its card. */
    public void P(RelativeLayout container) {
        container.setBackground(o.dimens.roundedRect(0xF21B2024, 18f));
    }

    /** The sheet is gone: closed again. */
    public void O() {
        o.sheetState.phase = 1;
        o.sheetState.closeAsked = false;
        o.radarMapView.g = false;
        o.radarMapView.d();
    }
}
