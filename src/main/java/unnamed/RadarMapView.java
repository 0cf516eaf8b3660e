package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards over the radar map: each control gets a rounded, translucent dark card behind it;
 * redraw() redraws them, dimmer while the settings sheet is open.
 */
public final class RadarMapView {

    private final ViewGroup map;
    private final List<View> cards = new ArrayList<>();
    public boolean sheetOpen;
    public Drawable overlay;

    public RadarMapView(ViewGroup map) {
        this.map = map;
    }

    /** Puts the card behind the view, inset by l, t, r and b pixels. */
    public void addCard(View view, UiDimens ui, float radiusDp, int l, int t, int r, int b, boolean interactive) {
        view.setBackground(new InsetDrawable(ui.roundedRect(0xE61B2024, radiusDp), l, t, r, b));
        view.setClickable(interactive);
        cards.add(view);
    }

    public void redraw() {
        for (View card : cards) {
            card.setAlpha(sheetOpen ? 0.6f : 1f);
            card.invalidate();
        }
    }
}
