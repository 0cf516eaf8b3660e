package unnamed;

import android.widget.RelativeLayout;

/** The radar screen's side of its settings sheet. */
public final class SheetCallbacks {

    public final RadarPanel panel;

    public SheetCallbacks(RadarPanel panel) {
        this.panel = panel;
    }

    /** The sheet's content is built: it gets its card. */
    public void onContentBuilt(RelativeLayout container) {
        container.setBackground(panel.dimens.roundedRect(0xF21B2024, 18f));
    }

    /** The sheet is gone: closed again. */
    public void onHidden() {
        panel.sheetState.phase = 1;
        panel.sheetState.closeAsked = false;
        panel.radarMapView.sheetOpen = false;
        panel.radarMapView.redraw();
    }
}
