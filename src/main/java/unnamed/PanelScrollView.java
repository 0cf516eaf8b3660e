package unnamed;

import android.content.Context;
import android.widget.ScrollView;

/** The scrolling body of the radar's settings sheet. */
public final class PanelScrollView extends ScrollView {

    private final RadarPanel panel;

    public PanelScrollView(Context context, RadarPanel panel) {
        super(context);
        this.panel = panel;
    }
}
